/*
 * Callbacks that deliver a received code as a string or report that waiting timed out.
 */
package com.telvavel.ublood.interfaces;

public interface OtpReceivedInterface {
    void onOtpReceived(String otp);
    void onOtpTimeout();
}
