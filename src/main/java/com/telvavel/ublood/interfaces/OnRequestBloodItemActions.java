/*
 * Callbacks for blood request items: accept, decline and view pass the item's adapter position,
 * while share passes nothing.
 */
package com.telvavel.ublood.interfaces;

public interface OnRequestBloodItemActions {

    public void onAcceptClicked(int adapterPosition);

    public void onDeclineClicked(int adapterPosition);

    public void onViewClicked(int adapterPosition);

    public void onShareClicked();
}
