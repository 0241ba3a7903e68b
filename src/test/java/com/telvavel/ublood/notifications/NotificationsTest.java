/*
 * Checks the notification list and push handling under Robolectric against the server. The list
 * tests sign users in and make the server record events by direct posts. They then open
 * MainActivity with the FRMNOTIFY extra or by tapping the notification image, and read either the
 * rows or the empty-list dialog. One test also leaves the list and comes back, then backs out
 * while replies are held. The push test feeds a RemoteMessage built from a Bundle straight into
 * the messaging service, and inspects what NotificationManager received and the intent a tap would
 * start.
 */
package com.telvavel.ublood.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.NotificationsFragment;
import com.telvavel.ublood.other.MyFirebaseMessagingService;

import org.json.JSONObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Jobs G1 (notifications list) and A9 (a push message). */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest extends AppTestBase {

    /** Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @Test
    public void listShowsWhatTheServerNotifiedOrSaysNone() throws Exception {
        // A new user has no notifications: the list's dialog says so.
        signIn("9260600001", 1);
        // Launching with the FRMNOTIFY extra opens the notifications at start. With none stored,
        // an AlertDialog shows the empty message in its standard message view.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("Notify", "FRMNOTIFY")).setup().get();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("No notifications are available",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // A request and a donor's acceptance each leave the requester a notification.
        JSONObject owner = signIn("9260600002", 7);
        int id = post("requestService", new JSONObject().put("action", "create_service_request")
                .put("user_id", owner.getString("user_id")).put("service_type", 1).put("blood_group", 7)
                .put("contact_name", "Ravi").put("contact_number", "9876543210").put("units", "2")
                .put("required_date", LocalDate.now().plusDays(1).toString()).put("address", "City Hospital, Bengaluru")
                .put("patient_name", "Meera"), Globals.token).getInt("request_id");
        signIn("9260600003", 8);
        // Globals now holds the accepting user's id and token, so the accept is posted as that
        // user.
        post("requestService", new JSONObject().put("action", "donor_is_accept").put("user_id", Globals.userId)
                .put("request_id", id), Globals.token);
        signIn("9260600002", 7);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(activity.findViewById(R.id.notificationImage));
        // The list view exists only after the fragment has loaded, so the wait checks that it is
        // present before counting its two rows.
        assertTrue(waitFor(() -> activity.findViewById(R.id.list_notification) != null
                && ((ListView) activity.findViewById(R.id.list_notification)).getChildCount() == 2));
        ListView list = activity.findViewById(R.id.list_notification);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("Donor found"));
        assertTrue(shown.toString(), shown.contains("Request created"));
        assertTrue(shown.indexOf("Donor found") < shown.indexOf("Request created"));   // newest first
        assertTrue(shown.toString(), shown.contains("Your request for 2 unit(s) of O+ blood is live. Donors will be notified."));
    }

    @Test
    public void theListShowsEachNotificationOnceAfterComingBackAndALeftListCrashesNothing() throws Exception {
        signIn("9260600020", 1);
        // One request should leave exactly one notification, which the count below checks after
        // the list is rebuilt.
        post("requestService", new JSONObject().put("action", "create_service_request").put("user_id", Globals.userId)
                .put("service_type", 1).put("blood_group", 1).put("contact_name", "Ravi").put("contact_number", "9876543210")
                .put("units", "1").put("required_date", LocalDate.now().plusDays(1).toString())
                .put("address", "City Hospital, Bengaluru").put("patient_name", "Meera"), Globals.token);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        closeAd();
        tap(activity.findViewById(R.id.notificationImage));
        settle();
        drawer(activity, 9);   // about us, and back
        pressBack(activity);
        settle();
        ListView list = activity.findViewById(R.id.list_notification);
        // After a visit to about us and back the list is shown again, yet it still holds the
        // single notification once, not twice.
        assertEquals(1, list.getAdapter().getCount());

        // Once more, and the user goes back past the waiting dialog before the reply comes.
        slowNetwork(() -> {
            drawer(activity, 9);
            pressBack(activity);
            // The first back returns to the notifications list while its reply is still held back.
            // Two more back presses reach home.
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof NotificationsFragment);
            pressBack(activity);
            pressBack(activity);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        });
    }

    @Test
    public void pushShowsNotificationThatOpensMainActivity() throws Exception {
        signIn("9260600010", 1);
        Bundle data = new Bundle();
        // The gcm.n keys make this a message with a notification part. Its image URL points at the
        // base URL the test run is given, so the picture can be fetched.
        data.putString("from", "/topics/donors");
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Blood needed");
        data.putString("gcm.n.body", "Ravi needs 1 unit(s) of A+ blood at City Hospital, Bengaluru.");
        data.putString("gcm.n.image", System.getProperty("ublood.baseUrl") + "image/push.png");
        data.putString("request_id", "3");
        // The service is built and created through Robolectric so it has an application context,
        // then called directly as Firebase would call it.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        // The body is carried as the summary text, and EXTRA_PICTURE being present shows a big
        // picture was set from the fetched image.
        assertEquals("Ravi needs 1 unit(s) of A+ blood at City Hospital, Bengaluru.",
                n.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString());
        assertTrue(n.extras.containsKey(Notification.EXTRA_PICTURE));   // the image was fetched

        // The PendingIntent's saved intent is what a tap would start. MainActivity built from it
        // lands on the home fragment.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);

        // A data-only message shows nothing.
        Bundle dataOnly = new Bundle();
        // Only a request_id is set and no gcm.n keys, so the message has no notification part.
        dataOnly.putString("request_id", "4");
        service.onMessageReceived(new RemoteMessage(dataOnly));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
