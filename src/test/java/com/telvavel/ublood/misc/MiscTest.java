/*
 * Exercises the secondary screens inside MainActivity under Robolectric: invite sharing, store
 * rating, feedback, the about and privacy pages, events with details and registration, the
 * partner-app cards, and the blog and video lists. Screens without a drawer row are put into
 * MainActivity's frame by place, which commits a back-stack transaction and idles the main looper
 * so the fragment's views exist before they are read. Some tests attach a RequestEventListener to
 * Volley's shared queue, either to read the exact body sent or to hold a request and fail it by
 * hand. The events tests follow the intents each activity starts, building the next activity from
 * the recorded intent because Robolectric does not launch them.
 */
package com.telvavel.ublood.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonRequest;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.EventDetailsActivity;
import com.telvavel.ublood.activity.EventRegistrationActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.BlogsUsaverAdapter;
import com.telvavel.ublood.fragment.AboutUs;
import com.telvavel.ublood.fragment.EventsFragment;
import com.telvavel.ublood.fragment.EventsListFragment;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.InviteFriendsFragment;
import com.telvavel.ublood.fragment.Kr4AllFragment;
import com.telvavel.ublood.fragment.PrivacyPolicyFragment;
import com.telvavel.ublood.fragment.RatingFragment;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import android.app.AlertDialog;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Jobs H1-H3, H5, H7, H9 and H10: invite, rate, feedback, about/privacy, events, KR4ALL, blogs and videos. */
@RunWith(RobolectricTestRunner.class)
public class MiscTest extends AppTestBase {

    /** Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    static MainActivity main() {
        // Builds and fully sets up MainActivity with no extras, so it opens on Home.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Places a fragment in MainActivity's frame as NavigationAdapter does. */
    static void place(MainActivity activity, Fragment fragment, String tag) {
        // addToBackStack lets onBackPressed return to Home, which the events test depends on; the
        // idle runs the commit before the caller reads views.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment, tag).addToBackStack(tag).commit();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(MainActivity activity) {
        // Does not idle first, so it reports the fragment left by the last transaction that has
        // already run.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void inviteSharesReferralLinkAndRateOpensStore() throws Exception {
        signIn("9261200001", 1);
        MainActivity activity = main();
        // Position 4 in the drawer list is the invite row, following the order checked in
        // HomeTest.
        drawer(activity, 4);
        assertTrue(shown(activity) instanceof InviteFriendsFragment);
        String code = Globals.userData.referralCode;
        assertEquals(code, ((TextView) activity.findViewById(R.id.textReferCode)).getText().toString());
        tap(activity.findViewById(R.id.invite_frnds));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Signup with code " + code));
        // The share text must end with the store link for this package, with the user's own
        // referral code as referrer, the same code shown on screen.
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&referrer=" + code));

        // Position 11 is the rate row, which starts a market URI for this package.
        drawer(activity, 11);
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void feedbackIsSentAndRestartsHome() throws Exception {
        signIn("9261200002", 1);
        MainActivity activity = main();
        List<String> sent = new ArrayList<>();
        // Records the JSON body of each queued addFeedback request, because the server's reply
        // would not show which face was sent.
        VolleySingleton.getInstance(activity).getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().endsWith("addFeedback")) {
                sent.add(new String(((JsonRequest<?>) request).getBody(), StandardCharsets.UTF_8));
            }
        });
        place(activity, new RatingFragment(), MainActivity.TAG_RATING);
        tap(activity.findViewById(R.id.lin_bad));
        // After choosing the bad face, a successful submit restarts MainActivity, so waitFor polls
        // until that intent has been recorded.
        tap(activity.findViewById(R.id.lin_submite));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("bad", new JSONObject(sent.get(0)).getString("feedback"));   // the face chosen
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A session the server no longer knows: its message, and no new Home.
        new Session(activity).createLoginSession(Globals.userId, "stale", "9261200002", 1, 12.97, 77.59, true);
        // With the stored login replaced by one the server rejects, submit is tapped again without
        // choosing a face.
        place(activity, new RatingFragment(), MainActivity.TAG_RATING);
        tap(activity.findViewById(R.id.lin_submite));
        assertTrue(waitFor(() -> "Your session has expired, please sign in again".equals(ShadowToast.getTextOfLatestToast())));
        // getNextStartedActivity consumed the first restart above, so null here means no second
        // restart was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aboutUsAndPrivacyPolicyShowTheirPages() throws Exception {
        signIn("9261200003", 1);
        MainActivity activity = main();
        // Positions 9 and 10 are the about and privacy rows. Both pages load into the same webview
        // id, and each sets the toolbar title to its own language string.
        drawer(activity, 9);
        assertTrue(shown(activity) instanceof AboutUs);
        assertEquals("https://www.donorapp.example/m/about-us",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(Globals.languageData.nav_about_us, MainActivity.toolbar.getTitle().toString());
        drawer(activity, 10);
        assertTrue(shown(activity) instanceof PrivacyPolicyFragment);
        assertEquals("https://www.donorapp.example/m/privacy-policy",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(Globals.languageData.nav_privacy_policy, MainActivity.toolbar.getTitle().toString());
    }

    @Test
    public void eventsListDetailsAndRegistrationTotal() throws Exception {
        signIn("9261200004", 1);
        MainActivity activity = main();
        // The list fills only when the server's categories reply arrives, hence the wait for three
        // rows.
        place(activity, new EventsFragment(), "Events");
        RecyclerView categories = activity.findViewById(R.id.recyclerView_events);
        assertTrue(waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3));
        View fundraisers = row(categories, 1);
        // The expected label keeps its trailing space, and its count of 2 is confirmed by the
        // view-all list below.
        assertTrue(texts(fundraisers).toString(), texts(fundraisers).contains("Fundraisers (2) "));
        assertTrue(texts(fundraisers).contains("Run for blood 5K"));

        tap(fundraisers.findViewById(R.id.text_category));   // a category's row opens its own first event
        assertEquals(EventDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap sets the static EventDetailsActivity.eventsData; the restore test below clears
        // this same field to stand for a killed process.
        assertEquals("Run for blood 5K", EventDetailsActivity.eventsData.eventName);

        tap(fundraisers.findViewById(R.id.text_view));   // view all
        assertTrue(shown(activity) instanceof EventsListFragment);
        RecyclerView all = activity.findViewById(R.id.recyclerView_events);
        assertEquals("Fundraisers", ((TextView) activity.findViewById(R.id.text_category)).getText().toString());
        assertEquals(2, all.getAdapter().getItemCount());

        tap(row(all, 0));
        // The details screen is built from the recorded intent, since Robolectric only records
        // started activities.
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("Run for blood 5K", ((TextView) details.findViewById(R.id.textEventName)).getText().toString());
        assertEquals("₹ 299", ((TextView) details.findViewById(R.id.textPrice)).getText().toString());
        assertEquals("06:00 AM onwards", ((TextView) details.findViewById(R.id.textTime)).getText().toString());

        tap(details.findViewById(R.id.btn_registration));
        EventRegistrationActivity form = Robolectric.buildActivity(EventRegistrationActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals(Globals.userData.name, ((TextView) form.findViewById(R.id.edit_full_name)).getText().toString());
        // The members field opens a number-picker dialog; picking 3 and confirming recalculates
        // the total.
        tap(form.findViewById(R.id.event_members));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) picker.findViewById(R.id.number_picker)).setValue(3);
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        // For example, 3 members at ₹ 299 each gives ₹ 897.
        assertEquals("Total Payable Amount ₹ 897", ((TextView) form.findViewById(R.id.textTotalPrice)).getText().toString());
    }

    @Test
    public void eventsThatFailAfterTheUserHasLeftShowNothing() throws Exception {
        signIn("9261228001", 1);
        MainActivity activity = main();
        // settle drains start-up traffic so the listener sees only the events request made by this
        // test.
        settle();
        RequestQueue queue = VolleySingleton.getInstance(activity).getRequestQueue();
        List<Request<?>> events = new ArrayList<>();
        // Keeps the events request itself, so the test can fail it by hand after the user has
        // left.
        RequestQueue.RequestEventListener watch = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && request.getUrl().equals(Constants.EVENTS)) {
                events.add(request);
            }
        };
        queue.addRequestEventListener(watch);
        try {
            slowNetwork(() -> {   // the events request waits
                place(activity, new EventsFragment(), "Events");
                // Back pops the Events transaction, returning the frame to Home while the request
                // is still held.
                activity.onBackPressed();   // the user leaves before the answer
                assertTrue(shown(activity) instanceof HomeFragment);
                // deliverError runs the request's error path after its screen is gone. cancel then
                // keeps the held request from delivering anything further when the slow network
                // ends.
                events.get(0).deliverError(new NoConnectionError());   // then the connection fails
                events.get(0).cancel();
            });
        } finally {
            // Removed in finally so the listener does not outlive this test even when an assertion
            // fails.
            queue.removeRequestEventListener(watch);
        }
        // Still Home after the slow network ends, so the late error neither changed screens nor
        // threw.
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void registrationRestoredAfterTheProcessDiedCloses() throws Exception {
        signIn("9261200007", 1);
        MainActivity activity = main();
        place(activity, new EventsFragment(), "Events");
        RecyclerView categories = activity.findViewById(R.id.recyclerView_events);
        assertTrue(waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getItemCount() == 3));
        tap(row(categories, 1).findViewById(R.id.text_category));
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        tap(details.findViewById(R.id.btn_registration));
        Intent form = shadowOf(details).getNextStartedActivity();
        Bundle state = new Bundle();
        // The registration activity is run through pause and saveInstanceState to capture the
        // Bundle that Android would keep across a process death.
        Robolectric.buildActivity(EventRegistrationActivity.class, form).setup().pause().saveInstanceState(state).stop();
        // The system kills the process in the background: what it held in memory is gone.
        UserData user = Globals.userData;
        // Clearing both static fields stands for the memory the process lost, while the saved
        // Bundle survives.
        EventDetailsActivity.eventsData = null;
        Globals.userData = null;
        try {
            // Rebuilt from the same intent and saved state, the activity is expected to finish
            // itself because its in-memory data is gone.
            assertTrue(Robolectric.buildActivity(EventRegistrationActivity.class, form).setup(state).get().isFinishing());
        } finally {
            // The user data is put back in finally so later code sees the signed-in user again.
            Globals.userData = user;
        }
    }

    @Test
    public void kr4AllOpensPartnerAppOrItsStorePage() throws Exception {
        signIn("9261200005", 1);
        MainActivity activity = main();
        place(activity, new Kr4AllFragment(), "kr4all");
        RecyclerView cards = activity.findViewById(R.id.recyclerViewKr4All);
        assertEquals(List.of("Customer app", "Pharmacy app"), List.of(
                ((TextView) cards.getChildAt(0).findViewById(R.id.textTitle)).getText().toString(),
                ((TextView) cards.getChildAt(1).findViewById(R.id.textTitle)).getText().toString()));
        // With no matching app installed, the download card opens the store page for the partner
        // package.
        tap(cards.getChildAt(0).findViewById(R.id.cardDownload));
        assertEquals("market://details?id=com.kr4all.customer", shadowOf(activity).getNextStartedActivity().getDataString());

        // Installed: its launcher opens.
        ResolveInfo launcher = new ResolveInfo();
        // A ResolveInfo registered for the launcher intent of that package makes the package
        // manager report the app as installed, so the same tap now starts it.
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.kr4all.customer";
        launcher.activityInfo.name = "com.kr4all.customer.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.kr4all.customer"), launcher);
        tap(cards.getChildAt(0).findViewById(R.id.cardDownload));
        assertEquals("com.kr4all.customer", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void blogsAndVideosListFromServerAndPlay() throws Exception {
        signIn("9261200006", 1);
        MainActivity activity = main();
        // getItem gives each tab's fragment, and each one is placed in turn into the frame.
        BlogsUsaverAdapter tabs = new BlogsUsaverAdapter(activity, activity.getSupportFragmentManager());
        String[][] expected = {{"Meera's first donation", "https://www.donorapp.example/v/meera.mp4"},
                {"Why I donate every 3 months", "https://www.donorapp.example/v/why.mp4"}};
        for (int tab = 0; tab < 2; tab++) {
            place(activity, tabs.getItem(tab), "tab" + tab);
            // Both tabs use the same list and player ids, so views are looked up again after each
            // swap; the wait lasts until the server's two entries are laid out.
            assertTrue(waitFor(() -> ((RecyclerView) activity.findViewById(R.id.videoList)).getChildCount() == 2));
            RecyclerView list = activity.findViewById(R.id.videoList);
            assertEquals(expected[tab][0], texts(list).get(0));
            VideoView player = activity.findViewById(R.id.videoView);
            // The player stays hidden until a row is tapped. The tap shows it and sets its URI to
            // that row's video.
            assertEquals(View.GONE, player.getVisibility());
            tap(list.getChildAt(0));
            assertEquals(View.VISIBLE, player.getVisibility());
            assertEquals(expected[tab][1], shadowOf(player).getVideoURIString());
        }
    }
}
