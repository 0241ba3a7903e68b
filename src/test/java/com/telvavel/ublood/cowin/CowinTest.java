/*
 * Drives the CoWIN screens through the same taps a user makes: signing in from the home tile with
 * a mobile and an OTP, the beneficiaries list and its form, searching for slots by PIN or by state
 * and district, how the slot adapter rebinds a row, and downloading a certificate. The expected
 * values are not hard-coded. cowinGet reads them from the server directly, with the token that
 * sign-in leaves in Globals.cowinToken. Each screen a tap starts is rebuilt from its intent by
 * next, which consumes that intent. The tests depend on shared static state, namely
 * Globals.cowinToken, Globals.languageData, BookAppointmentActivity.datesList and
 * MainActivity.toolbar. Each sign-in uses its own phone and mobile.
 */
package com.telvavel.ublood.cowin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.AppointmentCentersActivity;
import com.telvavel.ublood.activity.BookAppointmentActivity;
import com.telvavel.ublood.activity.CovinBeneficiariesActivity;
import com.telvavel.ublood.activity.CovinCertificateActivity;
import com.telvavel.ublood.activity.CovinCertificateViewActivity;
import com.telvavel.ublood.activity.CovinFormActivity;
import com.telvavel.ublood.activity.CovinSimActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.VaccineDataAdapter;
import com.telvavel.ublood.parsing.AppointmentCenters;
import com.telvavel.ublood.parsing.Vaccine;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Jobs I1-I5: the CoWIN screens against the CoWIN replacement. */
@RunWith(RobolectricTestRunner.class)
public class CowinTest extends AppTestBase {

    /**
     * Registers Picasso's content provider, so that Picasso can start in Robolectric without the
     * manifest merge.
     */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Globals.showAd = false;
    }

    /** The activity that the given one started last, built from its intent as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue. A second call for the same
        // start therefore gets null and fails the assertNotNull.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed in so that its extras reach the new activity; setup then runs it
        // through to resumed.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of a slot in a day's list (vaccineDataView) that is drawn on screen and reads all the words. */
    private static View drawnSlot(View view, List<String> words) {
        // Inside vaccineDataView only the direct children count as slot rows. Nothing below a row
        // is searched as a row.
        if (view.getId() == R.id.vaccineDataView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                // A row qualifies only when it is shown, laid out with a non-zero size and at
                // least partly inside the window. Its texts must also contain every word.
                if (row.isShown() && row.getWidth() > 0 && row.getHeight() > 0
                        && row.getGlobalVisibleRect(new Rect()) && texts(row).containsAll(words)) {
                    return row;
                }
            }
        } else if (view instanceof ViewGroup) {
            // Searches depth first and returns the first matching row. It returns null when no
            // vaccineDataView holds one.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View row = drawnSlot(((ViewGroup) view).getChildAt(i), words);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** A GET to the CoWIN replacement with the token in "authorization"; the status and body. */
    private static Object[] cowinGet(String path, String token) throws Exception {
        // The token goes in raw, with no Bearer prefix. When the token is null the header is left
        // out, so the refusal can be checked.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("ublood.covinBaseUrl") + path).openConnection();
        if (token != null) c.setRequestProperty("authorization", token);
        int status = c.getResponseCode();
        // From 400 upward the body is read from the error stream, so that an error reply can still
        // be inspected.
        try (InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream()) {
            // ISO-8859-1 maps each byte to exactly one character, so any body survives the
            // decoding. Callers take the status as an Integer at index 0 and the body as a String
            // at index 1.
            return new Object[]{status, new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)};
        }
    }

    /** I1: from the home tile through mobile and OTP to the beneficiaries list. */
    private CovinBeneficiariesActivity cowinSignIn(String phone, String mobile) throws Exception {
        // Leaves the user signed in with blood group id 3 and the English language data that the
        // labels below are compared against.
        signIn(phone, 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = main.findViewById(R.id.recyclerViewHome);
        // The tile at adapter position 1 is the one that opens CovinSimActivity.
        assertTrue(waitFor(() -> tiles.findViewHolderForAdapterPosition(1) != null));
        tap(tiles.findViewHolderForAdapterPosition(1).itemView);
        CovinSimActivity sim = next(main, CovinSimActivity.class);
        TextView field = sim.findViewById(R.id.editTextInputMobile);
        field.setText(mobile);
        tap(sim.findViewById(R.id.buttonGetOTP));
        TextView button = sim.findViewById(R.id.buttonGetOTP);
        // The first tap asks for an OTP. The button's label turning into the verify text marks the
        // step change, and the field is emptied so the OTP can be typed in.
        assertTrue(waitFor(() -> Globals.languageData.verify.equals(button.getText().toString())));
        assertEquals("", field.getText().toString());
        String otp = server.lastCowinOtp(mobile);
        // The wrong OTP is derived from the real one so that the two can never match. For example,
        // if the real OTP is 000000 the test types 111111, and otherwise it types 000000.
        field.setText(otp.equals("000000") ? "111111" : "000000");
        tap(sim.findViewById(R.id.buttonGetOTP));
        assertTrue(waitFor(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong OTP leaves the screen open for another try.
        assertFalse(sim.isFinishing());
        field.setText(otp);
        tap(sim.findViewById(R.id.buttonGetOTP));
        // The screen finishes only once the right OTP has been verified, and by then
        // Globals.cowinToken has been set.
        assertTrue(waitFor(sim::isFinishing));
        assertNotNull(Globals.cowinToken);
        return next(sim, CovinBeneficiariesActivity.class);
    }

    @Test
    public void signInFromHomeTileListsTheBeneficiariesOfThatMobile() throws Exception {
        // Each test uses its own phone and mobile, so the OTPs and beneficiaries stored on the
        // server for one test never mix with another's.
        CovinBeneficiariesActivity list = cowinSignIn("9213000001", "9813000001");
        JSONArray expected = new JSONObject((String) cowinGet("appointment/beneficiaries", Globals.cowinToken)[1])
                .getJSONArray("beneficiaries");
        RecyclerView rows = list.findViewById(R.id.beneficiaryRecyclerView);
        // The screen is short: the rows are counted through the adapter, the first one read on screen.
        assertTrue(waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == expected.length()
                && texts(rows).contains(expected.optJSONObject(0).optString("name"))));
        // Without a token CoWIN refuses.
        assertTrue(((String) cowinGet("appointment/beneficiaries", null)[1]).contains("USRAUT0002"));
    }

    @Test
    public void formOpensFromTheListAndRegisterReturnsToIt() throws Exception {
        CovinBeneficiariesActivity list = cowinSignIn("9213000002", "9813000002");
        tap(list.findViewById(R.id.imageAdd));
        CovinFormActivity form = next(list, CovinFormActivity.class);
        // The toolbar is a static on MainActivity, so its title can be read while the form is the
        // activity on top.
        assertEquals("Covin", MainActivity.toolbar.getTitle().toString());
        tap(form.findViewById(R.id.btn_registration));
        next(form, CovinBeneficiariesActivity.class);
    }

    @Test
    public void slotsByPinAndByStateAndDistrict() throws Exception {
        CovinBeneficiariesActivity list = cowinSignIn("9213000003", "9813000003");
        tap(list.findViewById(R.id.btn_schedule));
        BookAppointmentActivity book = next(list, BookAppointmentActivity.class);
        // The calendar asked for starts today, in CoWIN's day format.
        List<String> week = new ArrayList<>();
        // The seven days of the calendar are built the way the screen should build them, starting
        // today in dd-MM-yyyy. For example, if today is 28-05-2021 the list runs from 28-05-2021
        // to 03-06-2021.
        for (int i = 0; i < 7; i++) week.add(LocalDate.now().plusDays(i).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        assertEquals(week, BookAppointmentActivity.datesList);

        TextView pin = book.findViewById(R.id.editPincode);
        // This PIN is rejected before any search starts, as the toast and the empty queue of
        // started activities show.
        pin.setText("011000");
        tap(book.findViewById(R.id.buttonSearch));
        assertEquals(Globals.languageData.invalidPincode, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());
        pin.setText("110001");
        tap(book.findViewById(R.id.buttonSearch));
        AppointmentCentersActivity byPin = next(book, AppointmentCentersActivity.class);
        RecyclerView centres = byPin.findViewById(R.id.centersRecyclerView);
        // Sorted by name; both centres of PIN 110001, sessions from the calendar's first day.
        assertTrue(waitFor(() -> centres.getAdapter() != null && centres.getAdapter().getItemCount() == 2
                && texts(centres).contains("Connaught Place Dispensary")));
        // Each of the seven days of datesList holds that day's sessions of the calendar asked for.
        JSONArray calendar = new JSONObject((String) cowinGet(
                "appointment/sessions/public/calendarByPin?pincode=110001&date=" + week.get(0), null)[1]).getJSONArray("centers");
        // AppointmentCenters is expected to key its vaccineList by the days of datesList, in the
        // same order. Each day's first slot must carry that day.
        AppointmentCenters centre = new AppointmentCenters(calendar.getJSONObject(0));
        assertEquals(BookAppointmentActivity.datesList, new ArrayList<>(centre.vaccineList.keySet()));
        for (String day : BookAppointmentActivity.datesList) {
            assertEquals(day, centre.vaccineList.get(day).get(0).date);
        }
        // The first centre on screen: its first slot of the first day is drawn, a row of vaccineDataView with its words.
        int first = calendar.getJSONObject(0).getString("name").equals("Connaught Place Dispensary") ? 0 : 1;
        Vaccine slot = new AppointmentCenters(calendar.getJSONObject(first)).vaccineList.get(BookAppointmentActivity.datesList.get(0)).get(0);
        // A drawn row must show the vaccine's name, its dose number and its age limit, the last
        // one prefixed with "Age ".
        List<String> words = List.of(slot.vaccineName, String.valueOf(slot.doseValue), "Age " + slot.ageLimit);
        assertTrue("no slot drawn: " + words, waitFor(() -> drawnSlot(byPin.getWindow().getDecorView(), words) != null));

        tap(book.findViewById(R.id.radioDistrict));
        Spinner state = book.findViewById(R.id.spinnerState), district = book.findViewById(R.id.spinnerDistrict);
        // The states arrive from the server after the district radio is tapped. Position 0 is
        // taken to be a prompt, so the first real state is at 1.
        assertTrue(waitFor(() -> state.getCount() > 1));
        assertEquals("Delhi", state.getItemAtPosition(1));
        state.setSelection(1);
        assertTrue(waitFor(() -> district.getCount() > 1));
        // Lets the district list's reply land, so that it cannot arrive after the search tap and
        // change the spinner again.
        settle();
        tap(book.findViewById(R.id.buttonSearch));
        // A search with no district chosen shows errorDistrict and starts nothing.
        assertEquals(Globals.languageData.errorDistrict, ShadowToast.getTextOfLatestToast());
        district.setSelection(1); // Central Delhi, district 141
        // Runs the spinner's selection callback before the search reads which district is chosen.
        shadowOf(Looper.getMainLooper()).idle();
        tap(book.findViewById(R.id.buttonSearch));
        // peekNextStartedActivity leaves the intent in the queue, so next can still build the
        // screen from it.
        Intent intent = shadowOf(book).peekNextStartedActivity();
        assertEquals(141, intent.getIntExtra("districtId", 0));
        AppointmentCentersActivity byDistrict = next(book, AppointmentCentersActivity.class);
        RecyclerView districtCentres = byDistrict.findViewById(R.id.centersRecyclerView);
        assertTrue(waitFor(() -> texts(districtCentres).contains("Connaught Place Dispensary")));
    }

    @Test
    public void aFreeSlotInARowThatShowedAPaidOneShowsNoPrice() throws Exception {
        // datesList is shared static state. It is set to the single day that both calendars below
        // are asked for, so the parsed vaccineList holds that day.
        BookAppointmentActivity.datesList.clear();
        BookAppointmentActivity.datesList.add("28-05-2021");
        List<Vaccine> slots = new ArrayList<>();
        // The PIN order matters. The paid slot is bound first, and the free slot is then bound
        // into the same row.
        for (String pin : List.of("110060", "110001")) {   // a paid centre, then a free one
            JSONObject centre = new JSONObject((String) cowinGet("appointment/sessions/public/calendarByPin?pincode="
                    + pin + "&date=28-05-2021", null)[1]).getJSONArray("centers").getJSONObject(0);
            slots.add(new AppointmentCenters(centre).vaccineList.get("28-05-2021").get(0));
        }
        VaccineDataAdapter adapter = new VaccineDataAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(slots));
        // The FrameLayout serves only as the parent for inflation. The view type is 0 because the
        // adapter is not asked for any other.
        VaccineDataAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("₹ " + slots.get(0).price, row.textViewPrice.getText().toString());
        // The same row, recycled as a list does, for the free slot.
        adapter.bindViewHolder(row, 1);
        assertEquals(slots.get(1).vaccineName, row.vaccineName.getText().toString());
        // Rebinding must clear the price that the paid slot left behind, not keep it.
        assertEquals("", row.textViewPrice.getText().toString());
    }

    @Test
    public void certificateIsDownloadedAndWrittenAndErrorsAreShown() throws Exception {
        cowinSignIn("9213000004", "9813000004");
        String id = new JSONObject((String) cowinGet("appointment/beneficiaries", Globals.cowinToken)[1])
                .getJSONArray("beneficiaries").getJSONObject(0).getString("beneficiary_reference_id");
        CovinCertificateActivity screen = Robolectric.buildActivity(CovinCertificateActivity.class).setup().get();
        TextView field = screen.findViewById(R.id.editReferenceId);
        field.setText(id);
        tap(screen.findViewById(R.id.btn_download));
        // The download runs over the network, so the test waits for the viewer to be started
        // before reading the file.
        assertTrue(waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null));
        next(screen, CovinCertificateViewActivity.class);
        // The PDF is expected under Documents/UBlood, named after the reference id.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "UBlood/" + id + ".pdf");
        // Reads the bytes one for one, so that the %PDF- header and the id can be matched in a
        // binary file.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%PDF-") && text.contains(id));

        // An id of another account, and a missing token: CoWIN's error is shown in a dialog.
        field.setText("12345678901234");
        tap(screen.findViewById(R.id.btn_download));
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).contains("CRTDWN0001")));
        // Clearing the token sends the request without authorization, and the refusal code appears
        // in the dialog's title.
        Globals.cowinToken = null;
        field.setText(id);
        tap(screen.findViewById(R.id.btn_download));
        assertTrue(waitFor(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()).contains("USRAUT0002")));
        // The viewer's intent was already consumed by next, so any intent found here would mean a
        // failed download had started a screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
