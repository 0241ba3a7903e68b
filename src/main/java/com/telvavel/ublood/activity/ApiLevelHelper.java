/*
 * Static wrappers for platform calls that exist only from API 26. They are marked @RequiresApi, so
 * callers must guard them with an SDK check, as ActivityOTP does before registering its SMS
 * receiver.
 */
package com.telvavel.ublood.activity;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.gms.auth.api.phone.SmsRetriever;

public final class ApiLevelHelper {

    private ApiLevelHelper() {
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        // Only builds the channel; registering it with the system is left to the caller.
        return new NotificationChannel(id, name, importance);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static Intent registerReceiver(@NonNull ActivityOTP context, @Nullable BroadcastReceiver receiver, IntentFilter filter, int flag) {
        // Restricts senders to holders of SmsRetriever.SEND_PERMISSION and returns the platform's
        // result, which is null when no sticky broadcast matches.
        return context.registerReceiver(receiver, filter, SmsRetriever.SEND_PERMISSION, null, flag);
    }
}
