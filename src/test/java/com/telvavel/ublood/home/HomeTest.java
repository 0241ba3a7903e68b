/*
 * Drives MainActivity and its Home screen under Robolectric against the server that the shared
 * base class posts to. It checks the request carousel, the banner pager, the ad pop-up, the drawer
 * and bottom-bar labels, the home tiles, and the accept, navigate, dial and share actions on
 * request cards. Each test first creates the blood requests it needs through request, which signs
 * in a separate owner. It then signs in the user under test last, so the Globals fields that
 * MainActivity and update read belong to that user. Helpers such as shown, back and card idle the
 * main looper before reading views, because committed fragment transactions and list layouts only
 * take effect once queued main-thread work has run.
 */
package com.telvavel.ublood.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.CovinSimActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.BrandsFragment;
import com.telvavel.ublood.fragment.MapsFragment;
import com.telvavel.ublood.fragment.MyProfileFragment;
import com.telvavel.ublood.fragment.NotificationsFragment;
import com.telvavel.ublood.fragment.RequestBloodFragment;
import com.telvavel.ublood.fragment.RequestDetailsFragment;
import com.telvavel.ublood.fragment.RequestList;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.widget.AutoScrollViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Jobs B1-B5 (home screen), MainActivity's start and the brands page, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /** Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** A blood request by a new user of the given group (ids as in meta.json); returns its id. */
    static int request(String phone, int group, String patient) throws Exception {
        // Signs in the request's owner first; the returned object supplies the user_id and
        // access_token that the create call needs.
        JSONObject owner = signIn(phone, group);
        // The required date is two days from today, so the request is still in the future whenever
        // the test runs. The coordinates are the ones the navigate check later expects in the maps
        // intent, and the contact number is the one the dial check expects.
        return post("requestService", new JSONObject().put("action", "create_service_request")
                .put("user_id", owner.getString("user_id")).put("service_type", 1).put("blood_group", group)
                .put("contact_name", "Ravi").put("contact_number", "9876543210").put("units", "1")
                .put("required_date", LocalDate.now().plusDays(2).toString()).put("address", "City Hospital, Bengaluru")
                .put("latitude", 12.98).put("longitude", 77.6).put("is_emergency", true).put("patient_name", patient),
                owner.getString("access_token")).getInt("request_id");
    }

    /**
     * setup() runs create, start, resume and the first layout, so the returned activity already
     * has its views. The intent's Notify extra decides the first screen, as the start-screen test
     * shows.
     */
    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static Fragment shown(MainActivity activity) {
        // Idles the main looper first so a committed but pending fragment transaction has run;
        // without this, findFragmentById can still return the previous fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static void update(JSONObject body) throws Exception {
        // Saves the changed profile fields on the server, then reloads the user's details into
        // Globals.userData so the in-memory copy matches the server. The accept test relies on
        // each update taking effect before its next tap.
        post("updateUserDetails", body.put("user_id", Globals.userId), Globals.token);
        Globals.userData = new UserData(post("getUserDetails", new JSONObject().put("user_id", Globals.userId),
                Globals.token).getJSONObject("data"));
    }

    /** Back to Home, as Back does, and its views laid out again. */
    static void back(MainActivity activity) {
        // popBackStackImmediate runs the pop at once, and the idle lets Home's views be built
        // again. This is why callers look views up again by id afterwards instead of keeping old
        // references.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView carousel(MainActivity activity) {
        // Looked up afresh on each call because Home's views are recreated when the fragment
        // returns. One test compares an older reference with a fresh lookup to detect that
        // rebuild.
        return activity.findViewById(R.id.recyclerReceiver);
    }

    static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no alert has been shown or the latest one is dismissed, so an
        // assertion expecting a message fails instead of reading a closed dialog's text.
        return dialog != null && dialog.isShowing() ? shadowOf(dialog).getMessage().toString() : null;
    }

    @Test
    public void homeShowsUserBannersAdAndCompatibleRequests() throws Exception {
        request("9260100001", 3, "Meera");   // B+: a B+ donor can give to it
        request("9260100002", 8, "Kiran");   // O-: a B+ donor cannot
        // The user under test is also B+ (group 3), so only the first of the two requests may
        // appear.
        signIn("9260100003", 3);
        // Set before the activity is built so MainActivity sees it during start-up.
        Globals.showAd = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView carousel = carousel(activity);
        // waitFor polls until the compatible patient appears. The absent one is checked only after
        // that, since checking before the list loads would pass whatever the filtering did.
        assertTrue(waitFor(() -> texts(carousel).contains("Meera")));
        assertFalse(texts(carousel).contains("Kiran"));
        assertEquals(Globals.userData.ubPseudoCode, ((TextView) activity.findViewById(R.id.textUserId)).getText().toString());
        assertEquals("B+", ((TextView) activity.findViewById(R.id.textBlood)).getText().toString());
        assertEquals("Welcome Test0003 User", MainActivity.textUserName.getText().toString());

        // every start-up reply in first (a late banner reply sets the pages anew), then the clock runs
        assertTrue(waitFor(() -> adDialogs() == 1 && activity.findViewById(R.id.viewPagerBanner) != null
                && ((AutoScrollViewPager) activity.findViewById(R.id.viewPagerBanner)).getAdapter() != null));
        // settle lets any remaining start-up work finish before the pager position is sampled, so
        // nothing moves the pager between the sample and the timed steps.
        settle();
        AutoScrollViewPager banners = activity.findViewById(R.id.viewPagerBanner);
        assertEquals(3, banners.getAdapter().getCount());
        int first = banners.getCurrentItem();
        // A step every five seconds, each a few milliseconds late: half a second of slack keeps the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // For example, if first is 2, one step later the item is (2 + 1) % 3 = 0.
        assertEquals((first + 1) % 3, banners.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten more seconds are two further steps, three in all, so (first + 3) % 3 equals first
        // and the pager is back where it began.
        assertEquals((first + 3) % 3, banners.getCurrentItem());   // wraps round after the last banner

        assertEquals(1, adDialogs());
        Dialog ad = null;
        // Picks the ad dialog out of all shown dialogs by its ad image, since other dialogs may
        // have been shown too.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.imageAd) != null) ad = d;
        tap(ad.findViewById(R.id.imageCancel));   // its close icon is the only way out
        assertFalse(ad.isShowing());
        // The pop-up shows once: Home again (bottom bar) loads the ads but shows no second pop-up.
        tap(activity.findViewById(R.id.bottom_navigation_home));
        // The result of waitFor is not asserted. The reference comparison tells when Home's views
        // have been rebuilt, and the count check below confirms that no second ad appeared.
        waitFor(() -> carousel(activity) != carousel && texts(carousel(activity)).contains("Meera"));
        assertEquals(1, adDialogs());

        // The brands page (nothing opens it) lists the banners that Home loaded.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new BrandsFragment(), "brands")
                .addToBackStack("brands").commit();
        // The brands list must hold the same three banners counted on Home. Tapping its first row
        // is expected to start an activity carrying the banner's link as data.
        assertTrue(waitFor(() -> activity.findViewById(R.id.brandRecyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.brandRecyclerView)).getAdapter().getItemCount() == 3));
        tap(row(activity.findViewById(R.id.brandRecyclerView), 0));
        assertEquals("https://www.donorapp.example/m/why-donate", shadowOf(activity).getNextStartedActivity().getDataString());

        // A user whose group can give to no open request (AB+ gives to AB+ only; no test asks for it).
        signIn("9260100004", 5);
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A condition that never holds makes waitFor poll until it gives up, so every start-up
        // reply has arrived before visibility is read; an early read could see a state from before
        // the list loaded.
        waitFor(() -> false);
        assertEquals(View.GONE, carousel(other).getVisibility());
    }

    private static int adDialogs() {
        int n = 0;
        // getShownDialogs keeps dialogs after they are dismissed, so the count stays 1 after the
        // close tap and would reach 2 only if a second ad pop-up appeared.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.imageAd) != null) n++;
        return n;
    }

    @Test
    public void mainActivityLoadsListsLabelsAndPicksFirstScreen() throws Exception {
        signIn("9260100010", 1);
        // The lists are emptied before start, so the sizes waited for below can only come from
        // what this MainActivity loads.
        Globals.statesList = new ArrayList<>();
        Globals.bloodGroupsArrayList = new ArrayList<>();
        Globals.eBloodTypeList = new ArrayList<>();
        MainActivity activity = start(new Intent());
        assertTrue(waitFor(() -> Globals.statesList.size() > 0 && Globals.bloodGroupsArrayList.size() == 8
                && Globals.eBloodTypeList.size() == 5 && Globals.eBloodGroupList.size() == 8));
        // The map from group label to id must give 7 for O+, in line with 8 being O- elsewhere in
        // these tests.
        assertEquals(7, (int) Globals.bloodGroupHashMap.get("O+"));
        LanguageData l = Globals.languageData;
        MainActivity.drawer.openDrawer(GravityCompat.START);
        RecyclerView drawer = activity.findViewById(R.id.navigationList);
        List<String> rows = new ArrayList<>();
        // Rows are collected in adapter order, so the expected list fixes both the labels and
        // their order. MiscTest's drawer positions count in this same order: 4 invite, 9 about, 10
        // privacy, 11 rate.
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) rows.addAll(texts(row(drawer, i)));
        assertEquals(List.of(l.nav_home, l.nearbyUSavers, l.nav_profile, l.nav_request, l.nav_refer_friend,
                l.nav_donate_history, l.nav_hospital, l.nav_blood_bank, l.nav_language, l.nav_about_us,
                l.nav_privacy_policy, l.nav_rateus, l.nav_notifications, l.nav_logout), rows);
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_bar)).getMenu();
        assertEquals(List.of("Home", "Donate", "Request blood"), List.of(menu.getItem(0).getTitle().toString(),
                menu.getItem(1).getTitle().toString(), menu.getItem(2).getTitle().toString()));
        assertTrue(shown(activity) instanceof com.telvavel.ublood.fragment.HomeFragment);

        // Each call builds a new activity whose Notify extra picks the first fragment. FRMLGN
        // leads to Home, the same as an intent without the extra.
        assertTrue(shown(start(new Intent().putExtra("Notify", "FRMNOTIFY"))) instanceof NotificationsFragment);
        assertTrue(shown(start(new Intent().putExtra("Notify", "request"))) instanceof RequestBloodFragment);
        assertTrue(shown(start(new Intent().putExtra("Notify", "profile"))) instanceof MyProfileFragment);
        assertTrue(shown(start(new Intent().putExtra("Notify", "FRMLGN"))) instanceof com.telvavel.ublood.fragment.HomeFragment);
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        signIn("9260100020", 2);
        MainActivity activity = start(new Intent());
        // The first list holds fixed tile labels and the second holds language strings, so each is
        // compared against its own source.
        RecyclerView first = activity.findViewById(R.id.recyclerView), second = activity.findViewById(R.id.recyclerViewHome);
        assertEquals(List.of("Request blood", "Donate"), texts(first));
        assertEquals(List.of(Globals.languageData.nearbyUSavers, Globals.languageData.homeBeneficiaries), texts(second));

        // The request tile needs no permission and opens the form directly.
        tap(first.getChildAt(0));
        assertTrue(shown(activity) instanceof RequestBloodFragment);
        back(activity);

        // Donate and nearby uSavers need the location permission: without it they ask for it.
        tap(((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1));
        // The first tap only records a permission request, and Robolectric does not answer it. The
        // grant is therefore applied to the application and the tile is tapped again.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // With fine and coarse location granted, the same tile now opens the request list instead
        // of asking.
        tap(((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(1));
        assertTrue(shown(activity) instanceof RequestList);
        back(activity);

        // Nearby uSavers uses the grant given above, so it opens the map at once.
        tap(((RecyclerView) activity.findViewById(R.id.recyclerViewHome)).getChildAt(0));
        assertTrue(shown(activity) instanceof MapsFragment);
        back(activity);

        tap(((RecyclerView) activity.findViewById(R.id.recyclerViewHome)).getChildAt(1));
        // The beneficiaries tile starts a separate activity instead of swapping the fragment, so
        // it is checked through the next started intent.
        assertEquals(CovinSimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void acceptFromCarouselAsksEligibilityThenAccepts() throws Exception {
        // The id is kept so this request can be found in the server's list after accepting.
        int id = request("9260100030", 4, "Anil");   // B-
        signIn("9260100031", 8);                    // O- can give to everyone
        MainActivity activity = start(new Intent());
        assertTrue(waitFor(() -> texts(carousel(activity)).contains("Anil")));
        View card = card(activity, "Anil");

        // The blockers are tried in turn: unavailable, then tattoo, then HIV. Each case sets its
        // field and clears the previous one, so only one blocker is active at a time. OK closes
        // the dialog before the next tap.
        update(new JSONObject().put("action", "is_available").put("is_available", false));
        tap(card.findViewById(R.id.buttonDonated));
        assertEquals(Globals.languageData.error_isAvailable, dialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        update(new JSONObject().put("action", "is_available").put("is_available", true));
        update(new JSONObject().put("action", "health_details").put("is_tattoo_in_past", true));
        tap(card.findViewById(R.id.buttonDonated));
        assertEquals(Globals.languageData.error_tattoo_positive, dialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        update(new JSONObject().put("action", "health_details").put("is_tattoo_in_past", false).put("have_hiv_tested_positive", true));
        tap(card.findViewById(R.id.buttonDonated));
        assertEquals(Globals.languageData.error_hiv_positive, dialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));

        update(new JSONObject().put("action", "health_details").put("have_hiv_tested_positive", false));
        tap(card.findViewById(R.id.donateText));   // the word "Accept" on its card
        // With every blocker cleared, the tap asks for confirmation instead, and Yes sends the
        // accept and opens the details screen.
        assertEquals(Globals.languageData.accept_request_dialog, dialogMessage());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> shown(activity) instanceof RequestDetailsFragment));
        assertEquals("Thank you for accepting this request", ShadowToast.getTextOfLatestToast());
        // the route is drawn by a background task once it arrives; wait for it as a user would before Back
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) shown(activity).getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // The one-element array lets the callback hand the map out. The wait ends once the map
        // holds at least one polyline.
        assertTrue(waitFor(() -> map[0] != null && !map[0].getPolylines().isEmpty()));
        // A page size of 100 keeps this request on page 1. find returns null when the request is
        // missing, so the next line would then fail on a null object rather than on an assertion.
        JSONObject mine = find(post("getUbList", new JSONObject().put("action", "others_compatible")
                .put("user_id", Globals.userId).put("page", 1).put("per_page", 100), Globals.token), id);
        assertTrue(mine.getBoolean("is_accepted"));
        // The accepting user's own id must be the first entry in accepted_donors.
        assertEquals(Integer.parseInt(Globals.userId), mine.getJSONArray("accepted_donors").getInt(0));

        // Back on Home the card is marked accepted and offers the call instead of the share.
        back(activity);
        // The card is found again after Back because Home's views are rebuilt; the old reference
        // would not show the accepted state.
        assertTrue(waitFor(() -> texts(carousel(activity)).contains("Anil")));
        View accepted = card(activity, "Anil");
        assertEquals(Globals.languageData.accepted, ((TextView) accepted.findViewById(R.id.donateText)).getText().toString());
        tap(accepted.findViewById(R.id.dial_reciever));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the contact number set in request().
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void acceptingAndThenLeavingTheAppBeforeTheReplyStillAccepts() throws Exception {
        int id = request("9260128001", 1, "Rohan");   // A+
        // Group 8 (O-) can give to every group, so the A+ request shows in this user's carousel.
        signIn("9260128002", 8);
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = app.get();
        assertTrue(waitFor(() -> texts(carousel(activity)).contains("Rohan")));
        // settle drains start-up work so that the slow network below holds only the accept call.
        settle();
        slowNetwork(() -> {   // a slow network: what is sent now waits
            tap(card(activity, "Rohan").findViewById(R.id.donateText));
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            // Back on Home asks to leave the app; Yes, and Android destroys the finished screen.
            activity.onBackPressed();
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
            // Yes on the exit dialog finishes the activity. The controller then destroys it while
            // the accept reply is still held back.
            assertTrue(activity.isFinishing());
            app.pause().stop().destroy();
        });   // the reply lands on the destroyed screen
        // The check goes straight to the server: the accept must be recorded even though no screen
        // was left to handle its reply.
        JSONObject mine = find(post("getUbList", new JSONObject().put("action", "others_compatible")
                .put("user_id", Globals.userId).put("page", 1).put("per_page", 100), Globals.token), id);
        assertTrue(mine.getBoolean("is_accepted"));
    }

    @Test
    public void cardOpensDetailsNavigatesAndShares() throws Exception {
        // Requester and user are both group 2 (A-), so the request is compatible.
        request("9260100040", 2, "Sunita");   // A-
        signIn("9260100041", 2);
        MainActivity activity = start(new Intent());
        assertTrue(waitFor(() -> texts(carousel(activity)).contains("Sunita")));
        View card = card(activity, "Sunita");

        tap(card.findViewById(R.id.navigate_donor));
        Intent navigate = shadowOf(activity).getNextStartedActivity();
        // The navigation URI carries the latitude and longitude set in request(), and the intent
        // is aimed at the maps app package.
        assertEquals("google.navigation:q=12.98,77.6", navigate.getDataString());
        assertEquals("com.google.android.apps.maps", navigate.getPackage());

        tap(card.findViewById(R.id.share_request));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is read from the intent wrapped inside the chooser. It begins with the
        // contact name, units, group and address that request() sent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Ravi require 1 Units Blood of A- at City Hospital, Bengaluru"));
        assertTrue(text, text.contains("www.ublood.com/r/R"));

        // Tapping the card body rather than one of its buttons opens the details screen, which is
        // expected to have yourBlood set in its arguments.
        tap(card);
        Fragment details = shown(activity);
        assertTrue(details instanceof RequestDetailsFragment);
        assertTrue(details.getArguments().getBoolean("yourBlood"));
    }

    private static View card(MainActivity activity, String patient) {
        // Scrolls to each adapter position and idles so that row is bound to a child view, then
        // scans the children for the patient's text. RecyclerView keeps views only for rows on
        // screen, so without scrolling a later card could be missed.
        RecyclerView carousel = carousel(activity);
        for (int i = 0; i < carousel.getAdapter().getItemCount(); i++) {
            carousel.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < carousel.getChildCount(); c++) {
                if (texts(carousel.getChildAt(c)).contains(patient)) return carousel.getChildAt(c);
            }
        }
        // Throws instead of returning null, so a missing card fails with the patient named in the
        // message.
        throw new AssertionError(patient + " not in the carousel");
    }

    private static JSONObject find(JSONObject reply, int requestId) throws Exception {
        // Linear search of the reply's data.requests array by request_id; returns null when no
        // entry matches.
        JSONArray list = reply.getJSONObject("data").getJSONArray("requests");
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getInt("request_id") == requestId) return list.getJSONObject(i);
        }
        return null;
    }
}
