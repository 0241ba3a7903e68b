/*
 * Drives the user's own-requests screen end to end under Robolectric against the server. Each test
 * signs users in and creates, accepts, cancels or closes requests by direct posts. It then opens
 * drawer item 3 and checks what the open and closed tabs, and the screens their rows start, show
 * and send back. Each tab call builds a fresh MainActivity and stores it in main, and next reads
 * started intents from that activity, so tapping a row must follow a tab call in the same test.
 * The last two tests page in more rows by scrolling, then store a session token the server rejects
 * and check sign-out and leaving tabs before their replies.
 */
package com.telvavel.ublood.myrequests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.app.DatePickerDialog;
import android.location.Address;
import android.location.Geocoder;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.AcceptedBloodBankActivity;
import com.telvavel.ublood.activity.BloodBanksActivity;
import com.telvavel.ublood.activity.BloodDonorsActivity;
import com.telvavel.ublood.activity.EditCloneRequestActivity;
import com.telvavel.ublood.activity.EditRequestActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.RequestTransactionActivity;
import com.telvavel.ublood.activity.SimActivity;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.fragment.MyRequest;
import com.telvavel.ublood.fragment.OpenRequestFragment;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.widget.SlantedTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Jobs C3-C10: the user's own requests, from drawer item 3. */
@RunWith(RobolectricTestRunner.class)
public class MyRequestsTest extends AppTestBase {

    /**
     * Overwritten by every tab call. Tests pass it to next to find the screen a list row started,
     * so it always refers to the most recently opened requests screen.
     */
    private MainActivity main;

    /** Opens drawer item 3 and returns the open-requests tab once its list has loaded. */
    private OpenRequestFragment openTab() {
        return tab(OpenRequestFragment.class);
    }

    /** Opens drawer item 3, picks one of its tabs and returns it once its list has loaded. */
    private <T extends Fragment> T tab(Class<T> type) {
        // Picasso's provider is set up before the activity is built, since Robolectric does not
        // create the manifest's providers by itself.
        Robolectric.setupContentProvider(PicassoProvider.class);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer(main, 3);
        // The child fragments are looked up only after the drawer's switch has put a MyRequest
        // fragment into the frame container.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MyRequest));
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Waits until the MyRequest fragment's child manager holds a fragment of the wanted type,
        // so its tab exists before it is tapped.
        assertTrue(waitFor(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(type::isInstance)));
        // The closed requests are a swipe away: a finger picks their tab.
        tap(((TabLayout) tabs.getView().findViewById(R.id.tabs)).getTabAt(type == ClosedRequestFragment.class ? 1 : 0).view);
        T shown = type.cast(tabs.getChildFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
        // Returns only once the tab shows some text, either rows or its empty message, so callers
        // can read the list straight away.
        assertTrue(waitFor(() -> texts(shown.getView()).size() > 0));
        return shown;
    }

    /**
     * Posts a new emergency request for the signed-in user, needed two days from today, and
     * returns the id the server assigned. Units go as a string, so create(2) sends "2".
     */
    private static int create(int units) throws Exception {
        return post("requestService", new JSONObject().put("action", "create_service_request").put("user_id", Globals.userId)
                .put("service_type", 1).put("blood_group", 1).put("contact_name", "Kiran").put("contact_last_name", "")
                .put("contact_number", "9845012345").put("units", "" + units).put("required_date", LocalDate.now().plusDays(2).toString())
                .put("location_for_donation", 1).put("address", "Victoria Hospital, Fort Road, Bengaluru, Karnataka, India")
                .put("patient_name", "Leela").put("is_emergency", true), Globals.token).getInt("request_id");
    }

    /**
     * Reads straight from the server, bypassing the UI, the first page of at most 10 of the
     * signed-in user's requests for the given list action, such as self_opening or self_closed.
     */
    private static JSONArray mine(String action) throws Exception {
        return post("getUbList", new JSONObject().put("action", action).put("user_id", Globals.userId).put("page", 1)
                .put("per_page", 10), Globals.token).getJSONObject("data").getJSONArray("requests");
    }

    /** Builds the activity that the given one started last, as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
        // can be built from it only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Builds the activity from the very intent that was started, so its extras reach it as
        // they would on a device.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static View root(Activity a) {
        // The decor view holds every view of the window, so reading texts from it covers more than
        // the content area.
        return a.getWindow().getDecorView();
    }

    @Test
    public void anOpenRequestShowsItsAnswersDonorsAndBanksAndIsClosedWithAReason() throws Exception {
        // A user with no requests sees the empty message instead of rows.
        signIn("9290100001", 1);
        assertTrue(texts(openTab().getView()).contains("There are no blood requests to show"));

        // Two more users follow: a donor who will accept, and the requester. The requester signs
        // in last, so the Globals id and token used by create and the later posts are theirs.
        JSONObject donor = signIn("9290100002", 8);
        signIn("9290100003", 1);
        int id = create(2);
        // The donor accepts using their own token. The requester then notifies blood banks, which
        // feeds the bank counts checked on the summary.
        post("requestService", new JSONObject().put("action", "donor_is_accept").put("user_id", donor.getString("user_id"))
                .put("request_id", id), donor.getString("access_token"));
        post("notifyToBloodBanks", new JSONObject().put("user_id", Globals.userId).put("request_id", id), Globals.token);

        OpenRequestFragment open = openTab();
        RecyclerView list = open.getView().findViewById(R.id.recycler_view);
        // Only the request just created is open for this user, so there is exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        RequestTransactionActivity summary = next(main, RequestTransactionActivity.class);
        List<String> shown = texts(root(summary));
        // The summary labels the request with 1000 added to its id: id 5 shows as Request R1005.
        // The list itself is the assert message, so a failure shows what was on screen.
        assertTrue(shown.toString(), shown.contains("Request R" + (1000 + id)));
        // accepted donors, notified and accepted blood banks
        assertEquals("1", ((android.widget.TextView) summary.findViewById(R.id.accpted_id)).getText().toString());
        assertEquals("2", ((android.widget.TextView) summary.findViewById(R.id.textViewBank)).getText().toString());
        assertEquals("1", ((android.widget.TextView) summary.findViewById(R.id.bbank_accpted)).getText().toString());

        tap(summary.findViewById(R.id.cardBloodDonor));
        BloodDonorsActivity donors = next(summary, BloodDonorsActivity.class);
        RecyclerView donorList = donors.findViewById(R.id.donorsRecyclerView);
        assertTrue(waitFor(() -> donorList.getAdapter() != null && donorList.getChildCount() == 1));
        // Marking the one accepted donor as having donated asks for confirmation first, and the
        // positive button gives it.
        tap(donorList.getChildAt(0).findViewById(R.id.textDonated));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> "Thank you for confirming".equals(ShadowToast.getTextOfLatestToast())));
        // The server side is checked too: the first accepted donor of this request is now flagged
        // is_recived.
        JSONObject got = post("getRequestTransaction", new JSONObject().put("user_id", Globals.userId).put("request_id", id),
                Globals.token).getJSONArray("data").getJSONObject(0).getJSONArray("accepted_donors").getJSONObject(0);
        assertTrue(got.getBoolean("is_recived"));

        tap(summary.findViewById(R.id.cardBloodBanksList));
        AcceptedBloodBankActivity banks = next(summary, AcceptedBloodBankActivity.class);
        assertTrue(waitFor(() -> texts(root(banks)).contains("Victoria Hospital Blood Bank")));

        tap(summary.findViewById(R.id.buttonBloodBank));
        BloodBanksActivity near = next(summary, BloodBanksActivity.class);
        RecyclerView nearList = near.findViewById(R.id.donorsRecyclerView);
        // Nearby banks load asynchronously, so the test waits for at least one row before going
        // back to the summary.
        assertTrue(waitFor(() -> nearList.getAdapter() != null && nearList.getAdapter().getItemCount() > 0));

        tap(summary.findViewById(R.id.buttonSubmit));
        AlertDialog reason = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting the close dialog before any reason is picked is refused with a toast asking
        // why.
        tap(reason.findViewById(R.id.buttonSubmit));
        assertEquals("Why are you closing this request?", ShadowToast.getTextOfLatestToast());
        // With a reason button picked and a comment typed, the same submit closes the request and
        // finishes the summary.
        tap(reason.findViewById(R.id.radioOne));
        ((EditText) reason.findViewById(R.id.editComments)).setText("Arranged by family");
        tap(reason.findViewById(R.id.buttonSubmit));
        assertTrue(waitFor(summary::isFinishing));
        // After closing, the server no longer lists the request as open and lists it first among
        // closed ones.
        assertEquals(0, mine("self_opening").length());
        assertEquals(id, mine("self_closed").getJSONObject(0).getInt("request_id"));
    }

    @Test
    public void anOpenRequestIsEditedAndAClosedOneShowsItsDonorsAndIsAskedForAgain() throws Exception {
        // Two donors who will both accept, so that after one cancels the closed summary has one
        // row of each status.
        JSONObject stays = signIn("9290100011", 7), leaves = signIn("9290100012", 7);
        signIn("9290100013", 1);
        // The closed tab is checked for its empty message before any request exists.
        assertTrue(texts(tab(ClosedRequestFragment.class).getView()).contains("You have no closed requests"));
        int id = create(2);
        OpenRequestFragment open = openTab();
        tap(((RecyclerView) open.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        RequestTransactionActivity summary = next(main, RequestTransactionActivity.class);
        tap(summary.findViewById(R.id.edit_request));
        EditRequestActivity edit = next(summary, EditRequestActivity.class);
        // Units are chosen in a number-picker dialog, raised here from the created 2 to 4.
        tap(edit.findViewById(R.id.reqs_bld_units));
        AlertDialog units = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) units.findViewById(R.id.number_picker)).setValue(4);
        tap(units.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) edit.findViewById(R.id.reqs_mobile)).setText("9845099999");
        shadowOf(Looper.getMainLooper()).idle();
        tap(edit.findViewById(R.id.btn_reqs_submit));
        assertTrue(waitFor(edit::isFinishing));
        // The edit screen hands RESULT_OK back to the summary, and the server now reports the
        // units as "4 Units" along with the new contact number.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        JSONObject edited = mine("self_opening").getJSONObject(0);
        assertEquals("4 Units", edited.getString("units"));
        assertEquals("9845099999", edited.getString("contact_number"));
        // Each openTab call builds a new MainActivity, so both calls reload the list from the
        // server rather than reading a refreshed one.
        assertTrue(texts(openTab().getView()).toString(), texts(openTab().getView()).contains("4 Units"));

        // Both donors accept. Then one cancels with reason code 1, and the requester closes the
        // request by a direct post.
        for (JSONObject donor : new JSONObject[] {stays, leaves}) {
            post("requestService", new JSONObject().put("action", "donor_is_accept").put("user_id", donor.getString("user_id"))
                    .put("request_id", id), donor.getString("access_token"));
        }
        post("requestService", new JSONObject().put("action", "donor_is_cancelled").put("user_id", leaves.getString("user_id"))
                .put("request_id", id).put("reason", 1).put("comment", ""), leaves.getString("access_token"));
        post("requestService", new JSONObject().put("action", "close_service_request").put("user_id", Globals.userId)
                .put("request_id", id).put("reason", "Blood was arranged").put("comment", ""), Globals.token);

        ClosedRequestFragment closed = tab(ClosedRequestFragment.class);
        tap(((RecyclerView) closed.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        summary = next(main, RequestTransactionActivity.class);
        // A closed request's summary hides its close button.
        assertEquals(View.GONE, summary.findViewById(R.id.buttonSubmit).getVisibility());
        tap(summary.findViewById(R.id.cardBloodDonor));
        BloodDonorsActivity donors = next(summary, BloodDonorsActivity.class);
        RecyclerView donorList = donors.findViewById(R.id.donorsRecyclerView);
        // Both donors stay listed after one cancelled. ribbon binds each row itself to read its
        // status, so rows need not be laid out.
        assertTrue(waitFor(() -> donorList.getAdapter() != null && donorList.getAdapter().getItemCount() == 2));
        assertEquals("Accepted", ribbon(donorList, 0));
        assertEquals("Cancelled", ribbon(donorList, 1));

        LocalDate day = LocalDate.now().plusDays(1);
        // From the closed summary, the edit button starts the clone screen, and the request is
        // asked again for tomorrow.
        EditCloneRequestActivity again = askAgain(summary, day);
        shadowOf(Looper.getMainLooper()).idle();
        tap(again.findViewById(R.id.btn_reqs_submit));
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        // A successful re-request starts a screen carrying Notify FRMLGN. The new open request
        // takes the picked day but keeps the patient and the edited 4 units.
        assertEquals("FRMLGN", shadowOf(again).getNextStartedActivity().getStringExtra("Notify"));
        JSONObject anew = mine("self_opening").getJSONObject(0);
        assertEquals(day.toString(), anew.getString("required_date"));
        assertEquals("Leela", anew.getString("patient_name"));
        assertEquals("4 Units", anew.getString("units"));
    }

    /** Stands for a phone's geocoder that finds no place by its name. */
    @Implements(Geocoder.class)
    public static class NoPlaceGeocoder {
        /**
         * Every lookup gets an empty list, whatever the name and limit. Only a test that names
         * this class in its Config uses it.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return new ArrayList<>();
        }
    }

    @Test
    @Config(shadows = NoPlaceGeocoder.class)
    public void askingAgainTakesAPickedPlaceOnlyEvenOneTheGeocoderCannotFind() throws Exception {
        signIn("9290100031", 1);
        // The one-unit request is closed straight away by a post, so the closed tab has a row to
        // ask again from.
        int id = create(1);
        post("requestService", new JSONObject().put("action", "close_service_request").put("user_id", Globals.userId)
                .put("request_id", id).put("reason", "Blood was arranged").put("comment", ""), Globals.token);
        ClosedRequestFragment closed = tab(ClosedRequestFragment.class);
        tap(((RecyclerView) closed.getView().findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView);
        RequestTransactionActivity summary = next(main, RequestTransactionActivity.class);
        EditCloneRequestActivity again = askAgain(summary, LocalDate.now().plusDays(1));

        // A place typed over the old one is not taken: it must be picked from the list.
        AutoCompleteTextView field = again.findViewById(R.id.reqs_address);
        field.setText("charmin");
        tap(again.findViewById(R.id.btn_reqs_submit));
        // Submitting with only typed text is refused with the language labels'
        // select_correct_address message.
        assertEquals(Globals.languageData.select_correct_address, ShadowToast.getTextOfLatestToast());
        // Suggestions load asynchronously. The first one's text is kept, so it can be compared
        // with what the server saves after it is chosen.
        assertTrue(waitFor(() -> field.getAdapter().getCount() > 0));
        String place = String.valueOf(field.getAdapter().getItem(0));
        choose(field, 0);
        tap(again.findViewById(R.id.btn_reqs_submit));
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        // The address the server stores is exactly the chosen suggestion's text.
        assertEquals(place, mine("self_opening").getJSONObject(0).getString("address"));
    }

    @Test
    public void theOpenTabLoadsTheNextPageAtTheEndAndAnExpiredSessionSignsOut() throws Exception {
        signIn("9290100021", 1);
        // Twenty-one requests make two full pages of 10 and a third page of 1.
        for (int i = 0; i < 21; i++) create(1);
        RecyclerView list = openTab().getView().findViewById(R.id.recycler_view);
        // Only the first page is loaded at first.
        assertEquals(10, list.getAdapter().getItemCount());
        // Each jump past the end loads one more page: 10 becomes 20, then 21 because the last page
        // holds one row.
        for (int rows : new int[] {20, 21}) {
            list.scrollBy(0, 100000);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rows));
        }

        // The session of the first tab's request screen is no longer valid on the server.
        new Session(main).createLoginSession(Globals.userId, "expired", "9290100021", 1, 12.97, 77.59, true);
        // Scrolling back and draining the main looper lays out row 0, so
        // findViewHolderForAdapterPosition has a holder to return for the tap.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        RequestTransactionActivity summary = next(main, RequestTransactionActivity.class);
        tap(summary.findViewById(R.id.cardBloodDonor));
        BloodDonorsActivity donors = next(summary, BloodDonorsActivity.class);
        // With the replaced token, the donors screen ends up starting SimActivity, and the stored
        // session is no longer logged in.
        assertTrue(waitFor(() -> shadowOf(donors).peekNextStartedActivity() != null));
        assertEquals(SimActivity.class.getName(), shadowOf(donors).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new Session(main).isLoggedIn());
    }

    @Test
    public void theClosedTabLoadsEveryPageAndTabsLeftBeforeTheirRepliesCrashNothing() throws Exception {
        signIn("9290100031", 1);
        // Each of 21 requests is created and closed at once, the create's returned id feeding the
        // close.
        for (int i = 0; i < 21; i++) {
            post("requestService", new JSONObject().put("action", "close_service_request").put("user_id", Globals.userId)
                    .put("request_id", create(1)).put("reason", "Blood was arranged").put("comment", ""), Globals.token);
        }
        RecyclerView list = tab(ClosedRequestFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        // The closed tab pages exactly like the open one: 10, then 20, then 21.
        for (int rows : new int[] {20, 21}) {
            list.scrollBy(0, 100000);
            assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rows));
        }

        // The server no longer knows the session; the user opens the requests again and goes back
        // past both tabs' waiting dialogs before either reply comes.
        settle();
        closeAd();
        new Session(main).createLoginSession(Globals.userId, "stale", "9290100031", 1, 12.97, 77.59, true);
        // Inside slowNetwork the replies have not come yet, so both tabs' waiting dialogs are
        // still showing when counted.
        slowNetwork(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.frame);
            drawer(main, 3);
            Fragment again = main.getSupportFragmentManager().findFragmentById(R.id.frame);
            // Picking item 3 again puts a new MyRequest instance in the frame rather than keeping
            // the shown one.
            assertTrue(again != shown && again instanceof MyRequest);
            assertEquals(2, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
            // After three back presses the re-opened fragment is no longer added, while its
            // replies are still outstanding.
            for (int i = 0; i < 3; i++) pressBack(main);
            assertFalse(again.isAdded());
        });
        // Once the replies have come for the removed fragment, the frame still holds a MyRequest
        // fragment and nothing has thrown.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MyRequest);
    }

    /** "Request again" from a request's summary, for the given day, with the terms accepted. */
    private static EditCloneRequestActivity askAgain(RequestTransactionActivity summary, LocalDate day) {
        // The same edit button starts EditCloneRequestActivity here, because the summaries passed
        // to this helper are of closed requests. On an open request it started
        // EditRequestActivity.
        tap(summary.findViewById(R.id.edit_request));
        EditCloneRequestActivity again = next(summary, EditCloneRequestActivity.class);
        tap(again.findViewById(R.id.reqs_calender));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so LocalDate's 1–12 month is lowered by one: a day in
        // June passes 5.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // The terms box is ticked last, which leaves submitting to the caller.
        tap(again.findViewById(R.id.chk_terms_condition));
        return again;
    }

    /** The status ribbon of a donor row, drawn as the list draws it. */
    @SuppressWarnings("unchecked")
    private static String ribbon(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the adapter's own
        // holder type. A fresh holder is bound for the position, so rows that are not on screen
        // can be read too.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return ((SlantedTextView) row.itemView.findViewById(R.id.text_status)).getText();
    }
}
