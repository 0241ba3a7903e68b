package com.telvavel.ublood.firebase;

import android.content.Context;
import android.net.Uri;

/**
 * Builds the link that an invitation shares. It used to be a Firebase Dynamic Links short link,
 * a service that has been shut down; the store page of the app with the referral code as install
 * referrer carries the same information.
 */
public class OGDynamicLink {

    public enum LINK_TYPE {
        REFERRAL_TYPE
    }

    private final Context context;

    public OGDynamicLink(Context context) {
        this.context = context;
    }

    /**
     * Every type builds the same link. The listener is called at once, before this method returns.
     */
    public void getShortUrl(LINK_TYPE type, String code, ReferralShortLinkCreateListener listener) {
        // Uri.encode escapes the code so that & or = inside it cannot split the query.
        listener.onShortReferralLinkCreate("https://play.google.com/store/apps/details?id="
                + context.getPackageName() + "&referrer=" + Uri.encode(code));
    }
}
