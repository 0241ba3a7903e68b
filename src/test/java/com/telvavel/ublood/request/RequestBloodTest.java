/*
 * Robolectric tests that drive the request-blood form through the app and then check the backend
 * through AppTestBase's signIn and post. Each test signs users in, calls openForm to build
 * MainActivity and reach RequestBloodFragment, and fills the form with helpers that act like taps
 * on the dropdowns, the units dialog and the date picker. After submit, the tests check the toast
 * and the intent that goes home, then read the user's requests and donors' notifications back from
 * the server. The fields main and form are set by openForm and must exist before any helper that
 * reads the form. Geocoder lookups come from shadows: NoGeocoder by default, and DroppingGeocoder
 * for one test, driven by its static flag.
 */
package com.telvavel.ublood.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.fragment.RequestBloodFragment;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.profile.ProfileTest;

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
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs C1 and C2: requesting blood from the bottom bar's "request blood". */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RequestBloodTest.NoGeocoder.class)
public class RequestBloodTest extends AppTestBase {

    /**
     * Android's geocoder asks a system service that Robolectric lacks, and waits a minute for it:
     * this one answers at once with no match, as a phone without a geocoder does.
     */
    @Implements(Geocoder.class)
    public static class NoGeocoder {
        /**
         * Shadows the listener form of the lookup and calls the listener on the caller's thread,
         * before the lookup call returns.
         */
        @Implementation
        protected void getFromLocationName(String name, int max, double lowerLeftLatitude, double lowerLeftLongitude,
                double upperRightLatitude, double upperRightLongitude, Geocoder.GeocodeListener listener) {
            // An empty list means no match, so the form gets no coordinates from this geocoder.
            listener.onGeocode(new ArrayList<>());
        }
    }

    /** The profile test's geocoder of the places data file, until its connection drops: then every lookup fails. */
    @Implements(Geocoder.class)
    public static class DroppingGeocoder extends ProfileTest.PlacesGeocoder {
        /**
         * Static, so it is shared by every instance and outlives a test; a test that uses this
         * shadow sets it before each pick it depends on.
         */
        static boolean dropped;

        @Override
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws Exception {
            // Once dropped, each lookup throws instead of returning an empty list, which is the
            // failing path the form has to handle.
            if (dropped) {
                throw new IOException("geocoder connection lost");
            }
            // Until then, lookups are answered from the places data by the parent shadow.
            return super.getFromLocationName(name, max);
        }
    }

    /**
     * The activity built by the latest openForm; a second openForm replaces it.
     */
    private MainActivity main;
    /**
     * The fragment's root view, which is where view() looks up every field.
     */
    private View form;

    /** Signs the requester in and opens the form from the bottom bar; far from every blood bank unless banks is true. */
    private void openForm(String phone, boolean banks) throws Exception {
        signIn(phone, 1);
        if (!banks) {
            // Moves the requester's saved address to Bhopal, which the method's comment places far
            // from every blood bank.
            post("updateUserDetails", new JSONObject().put("action", "address").put("user_id", Globals.userId)
                    .put("address", "Upper Lake, Bhopal, Madhya Pradesh, India").put("latitude", 23.25)
                    .put("longitude", 77.34), Globals.token);
            // Reloads the profile so Globals.userData matches the server after the move; the
            // assertion below checks that the blood-bank flag came out as the test asked.
            Globals.userData = new UserData(post("getUserDetails", new JSONObject().put("user_id", Globals.userId),
                    Globals.token).getJSONObject("data"));
        }
        assertEquals(banks, Globals.userData.isBloodBank);
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() takes the activity through create, start and resume, so the bottom bar can be
        // tapped at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.bottom_navigation_request_blood));
        // The fragment swap is not immediate, so the test polls for it.
        assertTrue(waitFor(() -> frame() instanceof RequestBloodFragment));
        form = frame().getView();
        // The blood-group adapter is set later than the view, and pick needs it before it can
        // click a row.
        assertTrue(waitFor(() -> ((AutoCompleteTextView) form.findViewById(R.id.bloodGroup)).getAdapter() != null));
    }

    /**
     * The fragment now shown in the main container.
     */
    private Fragment frame() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private <T extends View> T view(int id) {
        return form.findViewById(id);
    }

    /** Fills the form for blood: the patient, the group, the units and tomorrow's date. */
    private void fill(String patient, String group, int units) {
        // Order matters only for the values: blood type, name, group, units, then a date.
        pick(R.id.bloodType, "Blood");
        ((EditText) view(R.id.patient_name)).setText(patient);
        pick(R.id.bloodGroup, group);
        chooseUnits(units);
        // Tomorrow keeps the date in the future, clear of the server's past-date rule that the
        // checks test runs into.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        chooseDate(tomorrow);
    }

    /** Picks a row of a dropdown field as a tap on it does. */
    private void pick(int id, String row) {
        AutoCompleteTextView field = view(id);
        field.requestFocus();
        // Focus plus showDropDown opens the popup as a tap would, and idling the main looper lets
        // it lay out its rows.
        field.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The field's private popup is clicked through reflection so the field's item-click
        // handling runs as on a real tap.
        ListPopupWindow popup = ReflectionHelpers.getField(field, "mPopup");
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            // Rows are compared with equals, so the text must match the adapter's item exactly.
            if (field.getAdapter().getItem(i).equals(row)) {
                        assertTrue(popup.performItemClick(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No exact match fails the test and names the missing row.
        throw new AssertionError(row + " not offered");
    }

    /** Types into the address and waits for the places suggestions. */
    private void typeAddress(String text) {
        AutoCompleteTextView address = view(R.id.reqs_address);
        address.requestFocus();
        // Setting text while focused starts the filter, and the suggestions arrive later from the
        // places lookup; the wait ends once at least one row exists.
        address.setText(text);
        assertTrue(waitFor(() -> address.getAdapter().getCount() > 0));
    }

    private void chooseDate(Calendar day) {
        tap(view(R.id.reqs_calender));
        // The tap opens the picker, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and the picker's month are both zero-based, so the value passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void chooseUnits(int units) {
        tap(view(R.id.reqs_bld_units));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.number_picker)).setValue(units);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void submit() {
        // Clears earlier toasts so that toast() reports only what this submit shows, or null if it
        // shows nothing.
        ShadowToast.reset();
        tap(view(R.id.btn_reqs_submit));
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private CharSequence error(int id) {
        return ((TextView) view(id)).getError();
    }

    /**
     * The first page, of up to 10 of the signed-in user's requests of the given kind; the tests
     * take index 0 to be the request they just made.
     */
    private JSONArray mine(String action) throws Exception {
        return post("getUbList", new JSONObject().put("action", action).put("user_id", Globals.userId)
                .put("page", 1).put("per_page", 10), Globals.token).getJSONObject("data").getJSONArray("requests");
    }

    @Test
    public void requestBloodNotifiesTheDonorsWhoCanGiveAndReturnsHome() throws Exception {
        // Both donors sign in before the requester, whose sign-in then sets Globals; each reply
        // keeps the user_id and access_token that notified() uses.
        JSONObject giver = signIn("9270100001", 8), other = signIn("9270100002", 3);
        openForm("9270100003", false);
        fill("Meera", "A-", 2);
        typeAddress("gandhi hosp");
        pick(R.id.reqs_address, "Gandhi Hospital, Musheerabad, Hyderabad, Telangana, India");
        tap(view(R.id.chk_terms_condition));
        submit();
        // The request is sent asynchronously, so the test waits until the activity has started the
        // next screen.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals("FRMLGN", home.getStringExtra("Notify"));
        assertEquals("Your blood request has been created", toast());
        JSONObject request = mine("self_opening").getJSONObject(0);
        assertEquals("Meera", request.getString("patient_name"));
        assertEquals("A-", request.getString("blood_group"));
        assertEquals("2 Units", request.getString("units"));
        assertEquals("Gandhi Hospital, Musheerabad, Hyderabad, Telangana, India", request.getString("address"));
        // Only the donor signed in with 8, not the one with 3, is expected to receive the notice
        // for A- blood.
        assertTrue(notified(giver, "2 unit(s) of A- blood at " + request.getString("address")));
        assertFalse(notified(other, "2 unit(s) of A- blood at " + request.getString("address")));

        // Relaunching with the captured intent checks that it lands on the home screen.
        main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertTrue(waitFor(() -> frame() instanceof HomeFragment));
    }

    @Test
    @Config(shadows = DroppingGeocoder.class)
    public void aSecondPickThatCannotBeGeocodedDropsTheFirstOnesCoordinatesAndNoProfileStillSends() throws Exception {
        openForm("9270128001", false);
        // With no profile, the request goes out with an empty contact name, as checked at the end.
        Globals.userData = null;   // the profile reply never came (SimActivity then goes on without it)
        // Cleared first so the first pick geocodes and stores coordinates.
        DroppingGeocoder.dropped = false;
        fill("Nirmala", "B+", 1);
        typeAddress("gandhi hosp");
        pick(R.id.reqs_address, "Gandhi Hospital, Musheerabad, Hyderabad, Telangana, India");
        // Dropped before the second pick, so its lookup throws.
        DroppingGeocoder.dropped = true;
        typeAddress("charminar");
        pick(R.id.reqs_address, "Charminar, Ghansi Bazaar, Hyderabad, Telangana, India");
        tap(view(R.id.chk_terms_condition));
        submit();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("FRMLGN", shadowOf(main).getNextStartedActivity().getStringExtra("Notify"));
        JSONObject request = mine("self_opening").getJSONObject(0);
        assertEquals("Charminar, Ghansi Bazaar, Hyderabad, Telangana, India", request.getString("address"));
        // Sent without coordinates (the server keeps 0), not with Gandhi Hospital's 17.4229.
        assertEquals(0.0, request.getDouble("latitude"), 0);
        // Empty because there was no profile to take a contact name from.
        assertEquals("", request.getString("contact_name"));
    }

    @Test
    public void eachCheckOfTheFormShowsItsMessageAndSendsNothing() throws Exception {
        openForm("9270100011", false);
        // Each submit reports only the first check that fails, so the test fixes one field at a
        // time in the form's order.
        submit();
        assertEquals("Blood or platelets", toast());
        pick(R.id.bloodType, "Platelets");
        submit();
        assertEquals("Please enter the patient's first name", error(R.id.patient_name));
        ((EditText) view(R.id.patient_name)).setText("Ravi");
        submit();
        assertEquals("Select blood group", toast());
        pick(R.id.bloodGroup, "O+");
        submit();
        assertEquals("Units required", toast());
        chooseUnits(1);
        submit();
        assertEquals("Please select the required date", toast());
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        tap(view(R.id.reqs_calender));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's minimum date is later than yesterday, so a user cannot pick a past day.
        assertTrue(picker.getDatePicker().getMinDate() > yesterday.getTimeInMillis());
        picker.dismiss();
        // A past day that got past the picker meets the server's rule (below).
        chooseDate(yesterday);
        ((EditText) view(R.id.reqs_mobile)).setText("");
        submit();
        assertEquals("Please enter a mobile number", error(R.id.reqs_mobile));
        ((EditText) view(R.id.reqs_mobile)).setText("98450");
        submit();
        assertEquals("Please enter a valid 10-digit mobile number", error(R.id.reqs_mobile));
        ((EditText) view(R.id.reqs_mobile)).setText("9845012345");
        submit();
        assertEquals("Please select a location", error(R.id.reqs_address));
        // Typed text that was not picked from the list is refused.
        typeAddress("Jaipur");
        submit();
        assertEquals("Please select a correct address from the list", error(R.id.reqs_address));
        pick(R.id.reqs_address, "Hawa Mahal, Badi Choupad, Jaipur, Rajasthan, India");
        submit();
        assertEquals("Please accept the terms and conditions", toast());
        tap(view(R.id.chk_terms_condition));
        submit();
        // Every client check now passes, and the server's reply is awaited; its refusal of the
        // past date means nothing is created.
        assertTrue(waitFor(() -> "The required date cannot be in the past".equals(toast())));
        assertEquals(0, mine("self_opening").length());

        // Each link opens a dialog whose WebView loads the page.
        tap(view(R.id.terms_conditions));
        assertPage("https://www.donorapp.example/m/terms-of-service");
        tap(view(R.id.privacy_policy));
        assertPage("https://www.donorapp.example/m/privacy-policy");
    }

    /**
     * Checks that the latest dialog is open on the given page, then dismisses it so the form is
     * left clear.
     */
    private static void assertPage(String url) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(url, shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());
        dialog.dismiss();
    }

    @Test
    public void bloodBankUsersChooseWhetherTheBanksNearTheRequestAreNotified() throws Exception {
        JSONObject giver = signIn("9270100021", 7);
        // Without the move, this requester keeps the blood-bank flag, which brings up the bottom
        // sheet.
        openForm("9270100022", true);
        fillAndSubmit("Victoria Hospital, Fort Road, Bengaluru, Karnataka, India");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.blood_bank_yes));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("FRMLGN", shadowOf(main).getNextStartedActivity().getStringExtra("Notify"));
        // The toast carries the server's counts: two banks notified and one of them able to
        // provide.
        assertEquals("2 blood banks notified, 1 can provide A+", toast());
        JSONObject first = mine("self_opening").getJSONObject(0);
        assertEquals(2, first.getInt("notified_blood_banks_count"));
        assertEquals(1, first.getInt("accepted_blood_banks_count"));
        assertEquals("Victoria Hospital Blood Bank", first.getJSONArray("accepted_blood_banks_details")
                .getJSONObject(0).getString("blood_bank_name"));
        int firstId = first.getInt("request_id");
        // The donor count is polled, because it is not yet above zero right after the reply.
        assertTrue(waitFor(() -> countNotified(firstId) > 0));

        // Signs in again and builds a fresh activity, so the second request starts from an empty
        // form.
        openForm("9270100022", true);
        fillAndSubmit("MG Road, Shanthala Nagar, Bengaluru, Karnataka, India");
        // Declining skips the banks, so their count stays 0, but donors are still notified.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.blood_bank_no));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals("Your blood request has been created", toast());
        JSONObject second = mine("self_opening").getJSONObject(0);
        assertEquals(0, second.getInt("notified_blood_banks_count"));
        int secondId = second.getInt("request_id");
        assertTrue(waitFor(() -> countNotified(secondId) > 0));
        // The notice starts with the address, so the prefix of the street is enough to find it.
        assertTrue(notified(giver, "1 unit(s) of A+ blood at MG Road"));
    }

    private void fillAndSubmit(String address) {
        pick(R.id.bloodType, "Blood");
        ((EditText) view(R.id.patient_name)).setText("Asha");
        pick(R.id.bloodGroup, "A+");
        chooseUnits(1);
        // Today is accepted, unlike yesterday in the checks test.
        chooseDate(Calendar.getInstance());
        // Types the first 12 characters as the query, so "Victoria Hospital, ..." becomes
        // "Victoria Hos" before the full row is picked.
        typeAddress(address.substring(0, 12));
        pick(R.id.reqs_address, address);
        tap(view(R.id.chk_terms_condition));
        submit();
        // Blood-bank users get a bottom sheet at this point instead of going straight home.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog));
    }

    /** The donors notified of one of my open requests. */
    private int countNotified(int requestId) {
        // It runs inside waitFor's lambda, which cannot throw checked exceptions, so failures are
        // wrapped in AssertionError.
        try {
            JSONArray open = mine("self_opening");
            for (int i = 0; i < open.length(); i++) {
                if (open.getJSONObject(i).getInt("request_id") == requestId) {
                    return open.getJSONObject(i).getInt("notified_donors_count");
                }
            }
            // -1 when the request is not on the first page; since it is not above zero, waitFor
            // keeps polling.
            return -1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the donor's notifications tell of the request at that address. */
    private static boolean notified(JSONObject donor, String text) throws Exception {
        // Asks with the donor's own token for up to 50 of the donor's notifications.
        JSONObject reply = post("getUbList", new JSONObject().put("action", "all_notifications")
                .put("user_id", donor.getString("user_id")).put("page", 1).put("per_page", 50), donor.getString("access_token"));
        // A reply that is not 200 counts as not notified, and otherwise the text is searched
        // anywhere in the notification list's JSON.
        return reply.getInt("status_code") == 200 && reply.getJSONObject("data").getJSONArray("notifications")
                .toString().contains(text);
    }
}
