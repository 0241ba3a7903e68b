/*
 * Receives Firebase Cloud Messaging messages and turns a notification payload into a system
 * notification that opens MainActivity. onMessageReceived logs the sender and any data payload.
 * Only when a notification part is present does it pass that part's body and image URL, or an
 * empty string, to sendNotification. sendNotification builds a big-text notification and, when a
 * URL is given, downloads and decodes the image into a big-picture style. It then creates the
 * channel on Android O and later and posts the notification. onNewToken logs each refreshed token
 * and hands it to sendRegistrationToServer.
 */
package com.telvavel.ublood.other;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            // The data payload is only logged; this class never builds a notification from it.
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            Log.d(TAG, "image Notification Body: " + remoteMessage.getNotification().getBody());

            // A missing image URL becomes an empty string, which sendNotification treats as a
            // text-only notification.
            if (remoteMessage.getNotification().getImageUrl() != null) {
                sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getNotification().getImageUrl().toString());
            } else {
                sendNotification(remoteMessage.getNotification().getBody(), "");

            }
        }
    }

    /**
     * Called when the messaging library issues a new registration token; the token is logged and
     * then forwarded to sendRegistrationToServer.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    /**
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody, String imageurl) {
        // bigPicture is assigned only inside the download branch; without an image, the big-text
        // style set on the builder shows the full body when expanded.
        Bitmap bigPicture;
        // The cast requires the launcher mipmap to resolve to a BitmapDrawable, so that its bitmap
        // can serve as the large icon.
        Drawable icon = getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap largeIcon = ((BitmapDrawable) icon).getBitmap();
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity forward and clears activities above it,
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With the same intent and request code 0, every notification resolves to the same
        // PendingIntent; FLAG_IMMUTABLE keeps its contents fixed.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel created below use this one id, so the two must stay in step.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.fcm_notification)
                        .setLargeIcon(largeIcon)
                        .setContentTitle(getString(R.string.app_name))
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Only a non-empty URL triggers the download, which runs synchronously here. The decoded
        // image replaces the big-text style with a big-picture style whose summary is the message
        // body.
        if (!TextUtils.isEmpty(imageurl)) {
            try {
                URL url = new URL(imageurl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bigPicture = BitmapFactory.decodeStream(input);
                input.close();
                connection.disconnect();

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigPicture(bigPicture);

                bigPictureStyle.setSummaryText(messageBody);
                notificationBuilder.setStyle(bigPictureStyle);

            } catch (Exception e) {
                // A failed download or decode is printed and swallowed, and the notification is
                // still posted with the big-text style.
                e.printStackTrace();
            }

        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

// Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this for every message is allowed.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Ublood",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // The ID is the current time in milliseconds cast to int, which keeps its low 32 bits.
        // Messages posted in different milliseconds almost always get different IDs, so they stack
        // instead of replacing one another.
        notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
    }
}
