package com.telvavel.ublood.firebase;

/**
 * Receives the referral link that OGDynamicLink builds.
 */
public interface ReferralShortLinkCreateListener {
    /**
     * Called with a full store URL, not a shortened one.
     */
    void onShortReferralLinkCreate(String referralShortLink);
}
