/*
 * Callbacks for donated and not-donated choices, each given an item's position and its parent's
 * position.
 */
package com.telvavel.ublood.interfaces;

public interface OnRequestDonatedActions {
    public void onDonateClicked(int position,int parentPosition);
    public void onNotDonatedClicked(int position,int parentPosition);

}
