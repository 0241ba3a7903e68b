/*
 * Turns an SMS Retriever result into one of three listener calls: the full message text for a
 * success status, a timeout call, or the name of the status code for any other status. A broadcast
 * with another action, with no status, or arriving before setOTPListener has run is dropped
 * without a call, so the listener must be set before the broadcast can arrive.
 */
package com.telvavel.ublood;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS Retriever broadcast (registered at run time by the OTP screen, which also
 * unregisters it) and hands the whole message to the listener, which picks out the code.
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * Null until setOTPListener runs, and every broadcast that arrives while it is null is
     * ignored.
     */
    private OTPReceiveListener otpListener;

    public interface OTPReceiveListener {
        void onOTPReceived(String otp);

        void onOTPTimeOut();

        void onOTPReceivedError(String error);
    }

    public void setOTPListener(OTPReceiveListener otpListener) {
        this.otpListener = otpListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || otpListener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        // A null bundle gives a null status and an early return, so extras is non-null inside the
        // switch.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                otpListener.onOTPReceived(extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE));
                break;
            case CommonStatusCodes.TIMEOUT:
                otpListener.onOTPTimeOut();
                break;
            default:
                otpListener.onOTPReceivedError(CommonStatusCodes.getStatusCodeString(status.getStatusCode()));
                break;
        }
    }
}
