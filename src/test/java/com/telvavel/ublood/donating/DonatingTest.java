/*
 * End-to-end tests for the donating flow: requests are created through the server API, then a
 * donor drives MainActivity under Robolectric while the assertions read both the screen and the
 * server. Helpers sign a receiver in and post a request, open the donate tab, and wait for a
 * fragment, list row or map to appear. The receiver's view of a request is re-read with a fresh
 * sign-in whose token is used only for that lookup. The tests cover the paths for accepting,
 * donating, withdrawing, paging and refusal, and they check that replies arriving after the user
 * leaves cause no crash. One test swaps in a slow map shadow, and two move the default time zone,
 * restoring it in a finally block.
 */
package com.telvavel.ublood.donating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.squareup.picasso.PicassoProvider;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.BloodDonationHistory;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.OthersBloodFragment;
import com.telvavel.ublood.fragment.RequestDetailsFragment;
import com.telvavel.ublood.fragment.RequestList;
import com.telvavel.ublood.fragment.YourBloodFragment;
import com.telvavel.ublood.parsing.Session;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Jobs D1-D6: one user requests blood, another with a compatible group donates. */
@RunWith(RobolectricTestRunner.class)
public class DonatingTest extends AppTestBase {

    /** Stands for a map whose renderer takes five seconds to start, as on a slow phone. */
    @Implements(SupportMapFragment.class)
    public static class SlowMap {
        /**
         * Robolectric injects the SupportMapFragment that this shadow stands behind, so the
         * private map can be read from it.
         */
        @RealObject
        private SupportMapFragment real;

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            // Reads the fragment's own private field by reflection, so the callback later gets the
            // same GoogleMap the fragment holds.
            GoogleMap map = ReflectionHelpers.getField(real, "map");
            // Delivers onMapReady 5000 ms later on the main looper, so it fires only once a test
            // advances that looper's clock by five seconds.
            new Handler(Looper.getMainLooper()).postDelayed(() -> callback.onMapReady(map), 5000);
        }
    }

    /** The receiver signs in and asks for blood of the group; returns the request id. */
    private static int request(String phone, int group, String patient, String date) throws Exception {
        // The receiver is signed in with the group, and that user's Globals.userId and token are
        // what the request is posted with.
        signIn(phone, group);
        JSONObject reply = post("requestService", new JSONObject().put("action", "create_service_request")
                .put("user_id", Globals.userId).put("service_type", 1).put("blood_group", group)
                .put("contact_name", "Ravi").put("contact_number", "9876543210").put("units", "1")
                .put("required_date", date).put("location_for_donation", 1).put("address", "Koramangala, Bengaluru")
                .put("latitude", 12.9352).put("longitude", 77.6245).put("is_emergency", true)
                .put("patient_name", patient), Globals.token);
        // The reply's text is the failure message, so a non-200 status shows the server's answer
        // in the test output.
        assertEquals(reply.toString(), 200, reply.getInt("status_code"));
        return reply.getInt("request_id");
    }

    /** The receiver's own open request as the server lists it now. */
    private static JSONObject receiverView(String phone, int requestId) throws Exception {
        // The caller's identity is kept and put back at 97-98, so reading as the receiver leaves
        // the donor's session in Globals for the steps that follow.
        String user = Globals.userId, token = Globals.token;
        JSONObject data = signInAgain(phone);
        // The user id and access token come from the verify reply, not from Globals, so the lookup
        // runs as the receiver. Only the first page of ten open requests is searched.
        JSONArray list = post("getUbList", new JSONObject().put("action", "self_opening").put("user_id", data.getString("user_id"))
                .put("page", 1).put("per_page", 10), data.getString("access_token")).getJSONObject("data").getJSONArray("requests");
        Globals.userId = user;
        Globals.token = token;
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("request_id") == requestId) return list.getJSONObject(i);
        }
        // Thrown when the id is absent from that page, for example when a receiver has more than
        // ten newer open requests.
        throw new AssertionError("request " + requestId + " not listed");
    }

    /**
     * Signs in by the OTP route: it asks the test server for a code, reads back the last OTP it
     * issued for the phone, and returns the verify reply's data object.
     */
    private static JSONObject signInAgain(String phone) throws Exception {
        post("userAuthentication", new JSONObject().put("action", "sendotp").put("phone", phone), null);
        return post("userAuthentication", new JSONObject().put("action", "verify").put("phone", phone)
                .put("otp", server.lastOtp(phone)), null).getJSONObject("data");
    }

    private static MainActivity donate() {
        return donate(Robolectric.buildActivity(MainActivity.class));
    }

    private static MainActivity donate(ActivityController<MainActivity> controller) {
        // Android installs the library's provider that Picasso.get() reads; Robolectric does not.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both location permissions are granted before setup, so they are already in place when
        // the activity's lifecycle runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() drives the activity through create, start and resume, and it becomes visible
        // before the donate tab is tapped.
        MainActivity activity = controller.setup().get();
        tap(activity.findViewById(R.id.bottom_navigation_donate));
        return activity;
    }

    private static <T extends Fragment> T shown(MainActivity activity, Class<T> type) {
        // The fragment in R.id.frame changes through transactions, so this polls until it is of
        // the wanted type and fails the test if it never is.
        assertTrue(waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(R.id.frame))));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.frame));
    }

    private static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        // The donate tabs are children of whatever fragment fills R.id.frame, so the wait is on
        // its child manager, not the activity's.
        assertTrue(waitFor(() -> child(activity, type) != null));
        return child(activity, type);
    }

    private static <T extends Fragment> T child(MainActivity activity, Class<T> type) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Returns the first child of the type, or null so the wait at 131 keeps polling.
        for (Fragment f : list.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** The row of the list that shows the text, once it is there. */
    private static View row(Fragment fragment, String text) {
        return row(fragment.requireView().findViewById(R.id.recycler_view), text);
    }

    private static View row(RecyclerView list, String text) {
        // A one-slot array lets the polling lambda hand back the match, because a captured local
        // must be effectively final.
        View[] found = new View[1];
        assertTrue("no row " + text, waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // The loop does not break, so if several rows hold the text, the last of them is
                // returned.
                if (texts(list.getChildAt(i)).contains(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        }));
        return found[0];
    }

    private static GoogleMap map(RequestDetailsFragment details) {
        // Same one-slot holder as in row; the map arrives through a callback, so the code waits
        // until that callback has run.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) details.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertTrue(waitFor(() -> map[0] != null));
        return map[0];
    }

    private static void clickYes() {
        // Presses the positive button of the most recent dialog, whatever that dialog is.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void donorAcceptsSeesTheRouteDonatesAndFindsItInTheHistory() throws Exception {
        // Tomorrow keeps the required date in the future for both requests.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        int id = request("9280100001", 1, "Devika", tomorrow);
        request("9280100002", 2, "Farhan", tomorrow);
        // The donor signs in with group 7. The two requests use groups 1 and 2, and only the first
        // should land on the donor's own tab.
        signIn("9280100003", 7);

        MainActivity activity = donate();
        YourBloodFragment yours = tab(activity, YourBloodFragment.class);
        View meera = row(yours, "Devika");
        assertTrue(texts(meera).contains("A+"));
        assertFalse(texts(yours.requireView()).contains("Farhan"));
        // The group 2 request is not on the donor's tab but on the other tab, where it shows as
        // A-.
        assertTrue(texts(row(tab(activity, OthersBloodFragment.class), "Farhan")).contains("A-"));

        tap(meera.findViewById(R.id.buttonDonated));
        // Accepting from the list row first asks for confirmation with the accept dialog's
        // language text.
        assertEquals(Globals.languageData.accept_request_dialog, shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        clickYes();
        RequestDetailsFragment details = shown(activity, RequestDetailsFragment.class);
        GoogleMap map = map(details);
        // The screen is ready when exactly one route polyline and two markers are drawn and both
        // markers have icons.
        assertTrue(waitFor(() -> map.getPolylines().size() == 1 && map.getMarkers().size() == 2
                && map.getMarkers().stream().allMatch(m -> m.getIcon() != null)));
        // Marker 0 is the request's place, at the latitude posted in request; marker 1 sits at
        // latitude 12.97.
        Marker request = map.getMarkers().get(0);
        assertEquals("Donor", request.getTag());
        assertEquals(12.9352, request.getPosition().latitude, 1e-6);
        assertEquals(12.97, map.getMarkers().get(1).getPosition().latitude, 1e-6);
        // The acceptance is checked from the receiver's side on the server, not only on the
        // donor's screen.
        assertEquals(1, receiverView("9280100001", id).getInt("accepted_donors_count"));

        tap(details.requireView().findViewById(R.id.buttonDonated));
        clickYes();
        // A second yes confirms the donation, and the thanks dialog appears once the server has
        // answered.
        assertTrue(waitFor(() -> Globals.languageData.thanks_donated_blood_text.equals(message())));
        clickYes();
        BloodDonationHistory history = shown(activity, BloodDonationHistory.class);
        assertNotNull(row((RecyclerView) history.requireView().findViewById(R.id.historyRecyclerView), "Devika"));
        // The donation is counted on the receiver's request once it appears in the donor's
        // history.
        assertEquals(1, receiverView("9280100001", id).getInt("donated_donors_count"));
    }

    @Test
    public void navigateWithoutAMapsAppSaysSo() throws Exception {
        request("9280500001", 1, "Hema", LocalDate.now().plusDays(1).toString());
        signIn("9280500002", 7);
        MainActivity activity = donate();
        View hema = row(tab(activity, YourBloodFragment.class), "Hema");
        // A phone without Google Maps: Android finds no activity for the navigation intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With activity checking on, the navigation intent finds no handler, and the app answers
        // with the toast below.
        tap(hema.findViewById(R.id.navigate_donor));
        assertEquals("Unable to find maps app", ShadowToast.getTextOfLatestToast());
    }

    private static String message() {
        // Dialogs come either as AlertDialogs, read through the shadow, or as custom layouts that
        // carry a message view. String.valueOf turns a missing message into "null", so the
        // comparison fails instead of throwing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog) return String.valueOf(shadowOf((AlertDialog) dialog).getMessage());
        return String.valueOf(((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText());
    }

    @Test
    public void withdrawnAcceptanceGoesHomeAndAnEmptyHistoryShowsTheDialog() throws Exception {
        // The required date is two days ahead.
        int id = request("9280200001", 3, "Gopal", LocalDate.now().plusDays(2).toString());
        signIn("9280200002", 8);
        MainActivity activity = donate();
        tap(row(tab(activity, YourBloodFragment.class), "Gopal"));
        RequestDetailsFragment details = shown(activity, RequestDetailsFragment.class);
        // Here the accept is made from the details screen's own button, not from the list row.
        tap(details.requireView().findViewById(R.id.buttonAccept));
        clickYes();
        GoogleMap map = map(details);
        assertTrue(waitFor(() -> map.getPolylines().size() == 1));
        assertEquals(1, receiverView("9280200001", id).getInt("accepted_donors_count"));

        tap(details.requireView().findViewById(R.id.cancel_accepted_request));
        // The withdraw dialog uses the cancel-request text, and the server's own sentence is
        // checked after confirming.
        assertEquals(Globals.languageData.cancel_blood_request, message());
        clickYes();
        assertTrue(waitFor(() -> "Your acceptance has been cancelled".equals(message())));
        clickYes();
        shown(activity, HomeFragment.class);
        // The local user flag is cleared, and on the server the acceptance moves from the accepted
        // count to the cancelled count.
        assertFalse(Globals.userData.isAccepted);
        JSONObject seen = receiverView("9280200001", id);
        assertEquals(0, seen.getInt("accepted_donors_count"));
        assertEquals(1, seen.getInt("cancelled_donors_count"));

        drawer(activity, 5);   // donation history
        shown(activity, BloodDonationHistory.class);
        // This donor has no completed donations, so the history opens with the empty-history
        // dialog.
        assertTrue(waitFor(() -> Globals.languageData.no_blood_donate.equals(message())));
    }

    @Test
    public void repliesThatLandAfterTheUserLeftCrashNothing() throws Exception {
        int id = request("9280500001", 2, "Hema", LocalDate.now().plusDays(1).toString());
        // The donor's sign-in reply is kept; its user_id is used at 283 to build a session with a
        // token that is no longer valid.
        JSONObject donor = signIn("9280500002", 8);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class);
        MainActivity activity = donate(first);
        settle();
        closeAd();

        // A donor with no donations opens the history and goes back before its reply comes.
        slowNetwork(() -> {
            // Inside slowNetwork, the history screen is opened and left before its list reply
            // comes back.
            drawer(activity, 5);
            shown(activity, BloodDonationHistory.class);
            pressBack(activity);
            shown(activity, RequestList.class);
        });

        // The donor accepts and leaves the donate screen, which closes the app, before the reply.
        tap(row(tab(activity, YourBloodFragment.class), "Hema").findViewById(R.id.buttonDonated));
        slowNetwork(() -> {
            // Yes confirms the accept, then back leaves the donate screen; the activity is
            // finishing and is destroyed while the reply is still pending.
            clickYes();
            pressBack(activity);
            assertTrue(activity.isFinishing());
            first.pause().stop().destroy();
        });
        // The accept still reached the server even though the screen that sent it is gone.
        assertEquals(1, receiverView("9280500001", id).getInt("accepted_donors_count"));

        // The server no longer knows the session: both lists are refused after the user has left.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity again = second.get();
        settle();
        closeAd();
        // A saved session with the token "stale", so each list request sent from the new activity
        // is refused by the server.
        new Session(again).createLoginSession(donor.getString("user_id"), "stale", "9280500002", 8, 12.97, 77.59, true);
        slowNetwork(() -> {
            // Opening the donate tab fires the list requests; the activity is backed out and
            // destroyed before they are refused. The test passes if nothing throws.
            tap(again.findViewById(R.id.bottom_navigation_donate));
            tab(again, OthersBloodFragment.class);
            pressBack(again);
            assertTrue(again.isFinishing());
            second.pause().stop().destroy();
        });
    }

    @Test
    public void listsPageAsTheyScrollAndAcceptingFollowsTheRules() throws Exception {
        String date = LocalDate.now().plusDays(3).toString();
        int newestId = 0;
        // Twenty-one open requests from one receiver, so the list needs three pages. The last id
        // is kept, and it belongs to Patient21.
        for (int i = 1; i <= 21; i++) newestId = request("9280300001", 5, "Patient" + i, date);
        JSONObject tattooed = signIn("9280300002", 6);
        MainActivity activity = donate();
        RecyclerView list = tab(activity, YourBloodFragment.class).requireView().findViewById(R.id.recycler_view);
        // The newest request, Patient21, is expected on the first page.
        View newest = row(list, "Patient21");
        for (int pages = 2; pages <= 3; pages++) {
            // One page per scroll to the bottom: after page 2 the list holds 20 rows, and after
            // page 3 it holds min(21, 30) = 21.
            int rows = Math.min(21, pages * 10);
            list.scrollBy(0, 100000);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rows));
        }
        // One more scroll past the end must not add rows, so the count stays at 21 once everything
        // is settled.
        list.scrollBy(0, 100000);
        settle();
        assertEquals(21, list.getAdapter().getItemCount());

        // The profile's answers come first: a tattoo or no availability stops the accept here.
        Globals.userData.isTattooInPast = true;
        // The list returns to the top and the row is found again, because the earlier view may
        // have been recycled during scrolling.
        list.scrollToPosition(0);
        newest = row(list, "Patient21");
        tap(newest.findViewById(R.id.buttonDonated));
        // With the tattoo flag set, the accept stops with the tattoo error before any request is
        // made.
        assertEquals(Globals.languageData.error_tattoo_positive, message());
        clickYes();
        Globals.userData.isTattooInPast = false;
        // The tattoo flag is cleared so that the availability check is the one that answers next.
        Globals.userData.isAvailable = false;
        tap(newest.findViewById(R.id.buttonDonated));
        assertEquals(Globals.languageData.error_isAvailable, message());
        // Neither refusal reached the server: the newest request still has no accepted donors.
        assertEquals(0, receiverView("9280300001", newestId).getInt("accepted_donors_count"));

        // The server keeps its own rules: availability and a group that can be given.
        post("updateUserDetails", new JSONObject().put("action", "is_available").put("user_id", tattooed.getString("user_id"))
                .put("is_available", false), Globals.token);
        // Posted straight to the API, bypassing the app's checks, so the server's own availability
        // rule answers with 400.
        JSONObject refused = post("requestService", new JSONObject().put("action", "donor_is_accept")
                .put("user_id", Globals.userId).put("request_id", newestId), Globals.token);
        assertEquals(400, refused.getInt("status_code"));
        // A new group 1 request and a new donor of group 6 make the server refuse on blood group,
        // with the message shown.
        int other = request("9280300003", 1, "Other", date);
        signIn("9280300004", 6);
        refused = post("requestService", new JSONObject().put("action", "donor_is_accept")
                .put("user_id", Globals.userId).put("request_id", other), Globals.token);
        assertEquals("Your blood group cannot be given to this patient", refused.getJSONObject("error").getString("message"));
    }

    /**
     * Robolectric shadows only instrumented classes, so the maps package is instrumented for
     * SlowMap to replace getMapAsync.
     */
    @Test
    @Config(instrumentedPackages = "com.google.android.gms.maps", shadows = SlowMap.class)
    public void aSlowMapStillGetsItsMarkersAndLeavingBeforeTheRouteArrivesIsSafe() throws Exception {
        int id = request("9280128001", 1, "Kavya", LocalDate.now().plusDays(1).toString());
        signIn("9280128002", 8);
        assertEquals(200, post("requestService", new JSONObject().put("action", "donor_is_accept")
                .put("user_id", Globals.userId).put("request_id", id), Globals.token).getInt("status_code"));
        MainActivity activity = donate();
        // The route is fetched and parsed in background tasks, held here until the test lets them run.
        List<Runnable> route = new ArrayList<>();
        // Background tasks started after this point are queued in the list instead of running, so
        // the route reply can be released by hand.
        ShadowPausedAsyncTask.overrideExecutor(route::add);
        tap(row(tab(activity, YourBloodFragment.class), "Kavya"));
        RequestDetailsFragment details = shown(activity, RequestDetailsFragment.class);
        settle();   // the transactions reply is in; the map is not ready yet
        // The map is read straight from the fragment's field, because getMapAsync is now delayed
        // by the shadow.
        GoogleMap map = ReflectionHelpers.getField(details.getChildFragmentManager().findFragmentById(R.id.map), "map");
        assertTrue(map.getMarkers().isEmpty());
        // Advancing the looper clock by five seconds fires the delayed onMapReady, and the two
        // markers are drawn then; exactly one route task is waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, map.getMarkers().size());
        assertEquals(1, route.size());

        activity.onBackPressed();   // the user leaves before the route arrives
        // A task may queue another when it finishes, so the loop runs until the queue is empty and
        // drains the main looper after each one.
        while (!route.isEmpty()) {
            route.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        shown(activity, RequestList.class);
        // The route arrived after the user left, and no polyline was drawn.
        assertTrue(map.getPolylines().isEmpty());
    }

    @Test
    public void aRequestPastItsDateShowsNoRoute() throws Exception {
        // The default zone is saved so the finally block can put it back for later tests.
        TimeZone zone = TimeZone.getDefault();
        try {
            // The request is made for "today" at the western edge of the day; at the eastern edge,
            // a day or two later, that date has passed.
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            int id = request("9280400001", 4, "Latif", LocalDate.now().toString());
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            signIn("9280400002", 8);
            // The server still accepts the donor for this request.
            assertEquals(200, post("requestService", new JSONObject().put("action", "donor_is_accept")
                    .put("user_id", Globals.userId).put("request_id", id), Globals.token).getInt("status_code"));
            MainActivity activity = donate();
            tap(row(tab(activity, YourBloodFragment.class), "Latif"));
            RequestDetailsFragment details = shown(activity, RequestDetailsFragment.class);
            GoogleMap map = map(details);
            View progress = details.requireView().findViewById(R.id.maps_progressbar);
            // The end of loading is marked by the progress bar being hidden; settle then lets any
            // late work finish before nothing is seen drawn.
            assertTrue(waitFor(() -> progress.getVisibility() == View.GONE));
            settle();
            assertTrue(map.getMarkers().isEmpty());
            assertTrue(map.getPolylines().isEmpty());
            // The donated button stays visible even though no route is drawn.
            assertEquals(View.VISIBLE, details.requireView().findViewById(R.id.buttonDonated).getVisibility());
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
