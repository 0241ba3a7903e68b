package com.telvavel.ublood.fragment;

/**
 * The privacy policy web page: the about-us screen with another address and title.
 */
public class PrivacyPolicyFragment extends AboutUs {

    public PrivacyPolicyFragment() {
    }

    /**
     * AboutUs loads whatever address this returns; the page content comes from the server, not
     * from the app.
     */
    @Override
    String pageUrl() {
        return "https://www.donorapp.example/m/privacy-policy";
    }

    /** 10 is nav_privacy_policy in MainActivity.activityTitles. */
    @Override
    int titleIndex() {
        return 10;
    }
}
