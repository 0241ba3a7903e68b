/*
 * Walks the plasma screens through three tests. The first goes from the launcher's chooser through
 * phone, OTP and language to the plasma pager and registers a donor. The second sends a request
 * with an attached doctor's form, and the third checks what both forms test before sending. setUp
 * clears the sign-in state kept in Globals and installs the Firebase and Picasso providers by
 * authority before any activity is built. next chains screens by building each one from the intent
 * the previous one started, and tab switches the pager and finds the page's fragment by class
 * name. date and bloodGroup operate the dialogs the forms open.
 */
package com.telvavel.ublood.plasma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.goodiebag.pinview.Pinview;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.ActivityOTP;
import com.telvavel.ublood.activity.LanguageActivity;
import com.telvavel.ublood.activity.PlasmaActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.SelectDonorActivity;
import com.telvavel.ublood.activity.SimActivity;
import com.telvavel.ublood.activity.databinding.ActivityPlasmaBinding;
import com.telvavel.ublood.activity.databinding.FragmentPlasmaRequestBinding;
import com.telvavel.ublood.activity.databinding.PlasmaDonorFragmentBinding;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Job H13: the plasma path from the launcher's chooser, the plasma donor and request forms. */
@RunWith(RobolectricTestRunner.class)
public class PlasmaTest extends AppTestBase {

    @Before
    public void setUp() {
        // Globals fields are static and outlive each test, so a user, token or language left by
        // another test would otherwise carry into these screens.
        Globals.userId = null;
        Globals.token = null;
        Globals.userData = null;
        Globals.languageData = null;
        // Android starts the manifest's providers before any activity; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telvavel.ublood.activity.firebaseinitprovider");
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telvavel.ublood.activity.com.squareup.picasso");
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the most recent unread started intent, which must name exactly cls. An intent for
        // another screen fails with both class names in the message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void date(android.widget.EditText field, int year) {
        // The tap must leave a DatePickerDialog as the latest dialog. Its date is set to 15
        // January of the given year (month 0 is January) and confirmed.
        tap(field);
        Dialog d = ShadowDialog.getLatestDialog();
        ((android.app.DatePickerDialog) d).updateDate(year, 0, 15);
        press(d, DialogInterface.BUTTON_POSITIVE);
    }

    private static Fragment tab(PlasmaActivity plasma, int index) {
        // The pager's binding is rebuilt from the content view's first child, since the activity's
        // own binding is not reachable from the test.
        ActivityPlasmaBinding b = ActivityPlasmaBinding.bind(((android.view.ViewGroup) plasma.findViewById(android.R.id.content)).getChildAt(0));
        // Without the slide, which would run only as frames are drawn.
        b.viewPager.setCurrentItem(index, false);
        // Idling the main looper lets the pager attach the page's fragment before the fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : plasma.getSupportFragmentManager().getFragments()) {
            // Index 0 maps to the donor page and any other index to the request page; matching on
            // the simple class name means the fragment classes need not be imported.
            if (f.getClass().getSimpleName().equals(index == 0 ? "PlasmaDonorFragment" : "PlasmaRequestFragment")) return f;
        }
        throw new AssertionError("no tab " + index);
    }

    /** Picks the blood group in the grid dialog that the row opens. */
    private static void bloodGroup(android.view.View row, String name) {
        tap(row);
        RecyclerView grid = ShadowDialog.getLatestDialog().findViewById(R.id.blood_group_recycler_view);
        // The grid must show all eight cells before they are read. A name that matches no cell
        // taps nothing and leaves the form without a group.
        assertTrue(waitFor(() -> grid.getChildCount() == 8));
        for (int i = 0; i < grid.getChildCount(); i++) {
            android.widget.TextView t = grid.getChildAt(i).findViewById(R.id.blood_group_item_name);
            // The loop does not stop at a match, so it reads the remaining cells after the tap.
            if (t.getText().toString().equals(name)) tap(t);
        }
    }

    @Test
    public void plasmaUserSignsInFromTheChooserAndRegistersAsDonor() throws Exception {
        String phone = "9214000001";
        SelectDonorActivity chooser = Robolectric.buildActivity(SelectDonorActivity.class).setup().get();
        // The chooser's labels load after setup, so the wait covers them before the plasma button
        // is tapped.
        assertTrue(waitFor(() -> texts(chooser.getWindow().getDecorView()).contains("Plasma donor")));
        tap(chooser.findViewById(R.id.buttonPlasma));
        SimActivity sim = next(chooser, SimActivity.class);
        assertTrue(texts(sim.getWindow().getDecorView()).contains("You can donate plasma 14 days after recovering from COVID-19."));
        ((android.widget.EditText) sim.findViewById(R.id.editTextInputMobile)).setText(phone);
        tap(sim.findViewById(R.id.buttonGetOTP));
        // peek checks for an intent without taking it, so next below can still read it.
        assertTrue(waitFor(() -> shadowOf(sim).peekNextStartedActivity() != null));
        ActivityOTP otp = next(sim, ActivityOTP.class);
        ((Pinview) otp.findViewById(R.id.pinview)).setValue(server.lastOtp(phone));
        tap(otp.findViewById(R.id.buttonGetOTP));
        assertTrue(waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null));
        LanguageActivity language = next(otp, LanguageActivity.class);
        tap(language.findViewById(R.id.buttonContinue));
        PlasmaActivity plasma = next(language, PlasmaActivity.class);
        assertTrue(texts(plasma.getWindow().getDecorView()).containsAll(Arrays.asList("Plasma donor", "Plasma request")));

        PlasmaDonorFragmentBinding d = PlasmaDonorFragmentBinding.bind(tab(plasma, 0).requireView());
        // The referrer spinner reaches six entries once its list has loaded; selecting an entry
        // before then could pick a position that does not exist yet.
        assertTrue(waitFor(() -> d.referenceSpinner.getCount() == 6));
        d.editFristName.setText("Meera");
        d.editSecondName.setText("Iyer");
        d.edtEmail.setText("meera@example.com");
        date(d.editCalendarDate, 1988);
        d.reqsAddress.setText("Charminar, Hyderabad");
        bloodGroup(d.spnSelelctCategory, "B+");
        tap(d.covidYes);
        date(d.dateRecovery, 2021);
        // The last COVID date is typed directly instead of going through the picker; it must lie
        // after the recovery date to pass the check shown in the third test.
        d.lastCovidDate.setText("2021-02-01");
        tap(d.vaccineNo);
        // The third test shows that leaving the default selection fails the referrer check, so a
        // later position is chosen.
        d.referenceSpinner.setSelection(2);
        tap(d.chkTermsCondition);
        tap(d.btnRegistration);
        // Success is recognised by an alert whose title equals the donor thanks header from the
        // loaded language data, not by fixed text.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Globals.languageData.thanks_donor_header.equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
        // The server, asked directly, must now mark this user as a plasma donor.
        JSONObject p = post("getPlasmaUserDetails", new JSONObject().put("user_id", Globals.userId), Globals.token).getJSONObject("data");
        assertTrue(p.getBoolean("is_plasma_donor"));
        // Opened again, the app brings the plasma user back to the plasma screens.
        SimActivity again = next(Robolectric.buildActivity(SelectDonorActivity.class).setup().get(), SimActivity.class);
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        next(again, PlasmaActivity.class);
    }

    @Test
    public void plasmaRequestWithADoctorsFormIsSent() throws Exception {
        signIn("9214000003", 5);
        PlasmaActivity plasma = Robolectric.buildActivity(PlasmaActivity.class).setup().get();
        FragmentPlasmaRequestBinding r = FragmentPlasmaRequestBinding.bind(tab(plasma, 1).requireView());
        assertTrue(waitFor(() -> r.referenceSpinner.getCount() == 6));
        // The request form comes prefilled with the signed-in user's mobile number.
        assertEquals("9214000003", r.reqsMobile.getText().toString());
        r.patientName.setText("Anil");
        r.patientLastName.setText("Sharma");
        r.reqsFname.setText("Sunita");
        r.reqsLname.setText("Sharma");
        bloodGroup(r.reqBldGroup, "AB+");
        // The requirement date is a year ahead, so the form must accept future dates for this
        // field.
        date(r.reqsCalender, java.time.LocalDate.now().getYear() + 1);
        date(r.editCalendarDate, 2021);
        r.locationForDonation.setText("Gandhi Hospital");
        r.reqsAddress.setText("Musheerabad, Hyderabad");
        // Upload starts a picker for a result. The file it will hand back is written only after
        // the tap, before the answer is delivered.
        tap(r.btnUpload);
        // The picker's answer: an image file that the user chose.
        java.io.File file = new java.io.File(plasma.getCacheDir(), "requisition.png");
        // A 4x4 PNG is enough to be a real image; it is written to the app's cache directory so
        // the app can open it.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(plasma).getNextStartedActivityForResult().intent;
        // The file Uri is handed back as the picker's data, and the form must show its file name.
        shadowOf(plasma).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        assertEquals("requisition.png", r.editFile.getText().toString());
        r.referenceSpinner.setSelection(1);
        tap(r.chkTermsCondition);
        tap(r.btnReqsSubmit);
        // Success is the alert titled with the request thanks header from the language data.
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && Globals.languageData.thanks_request_header.equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()))));
    }

    @Test
    public void plasmaFormsCheckTheirFieldsBeforeSending() throws Exception {
        signIn("9214000002", 1);
        PlasmaActivity plasma = Robolectric.buildActivity(PlasmaActivity.class).setup().get();
        PlasmaDonorFragmentBinding d = PlasmaDonorFragmentBinding.bind(tab(plasma, 0).requireView());
        assertTrue(waitFor(() -> d.referenceSpinner.getCount() == 6));
        // Each tap reports only the first failing check, so fields are filled in the order the
        // form tests them. Text-field failures show as the field's error, and choices such as
        // group, dates and referrer show as toasts.
        tap(d.btnRegistration);
        assertEquals("Please enter your first name", String.valueOf(d.editFristName.getError()));
        d.editFristName.setText("Ravi");
        d.editSecondName.setText("K");
        // "ravi@" has no domain part, so it fails the email check.
        d.edtEmail.setText("ravi@");
        tap(d.btnRegistration);
        assertEquals("Please enter a valid email address", String.valueOf(d.edtEmail.getError()));
        d.edtEmail.setText("ravi@example.com");
        date(d.editCalendarDate, 1990);
        d.reqsAddress.setText("Hitech City");
        tap(d.btnRegistration);
        assertEquals("Select blood group", ShadowToast.getTextOfLatestToast());
        bloodGroup(d.spnSelelctCategory, "O+");
        tap(d.covidYes);
        d.dateRecovery.setText("2021-03-10");
        d.lastCovidDate.setText("2021-03-01");
        tap(d.vaccineNo);
        tap(d.btnRegistration);
        // A last COVID date of 2021-03-01 lies before the recovery date of 2021-03-10, which gives
        // the negative-date message; 2021-03-20 below lies after it and passes.
        assertEquals(Globals.languageData.validation_negative_date, ShadowToast.getTextOfLatestToast());
        d.lastCovidDate.setText("2021-03-20");
        tap(d.btnRegistration);
        assertEquals("Please select who referred you", ShadowToast.getTextOfLatestToast());
        d.referenceSpinner.setSelection(1);
        // The screen settles (a frame is drawn) before the finger reaches for the button.
        shadowOf(Looper.getMainLooper()).idle();
        tap(d.btnRegistration);
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());

        FragmentPlasmaRequestBinding r = FragmentPlasmaRequestBinding.bind(tab(plasma, 1).requireView());
        tap(r.btnReqsSubmit);
        assertEquals("Please enter the patient's first name", String.valueOf(r.patientName.getError()));
        r.patientName.setText("Anil");
        r.patientLastName.setText("S");
        r.reqsFname.setText("Sunita");
        r.reqsLname.setText("S");
        // Five digits fail the ten-digit rule.
        r.reqsMobile.setText("98765");
        tap(r.btnReqsSubmit);
        assertEquals("Please enter a valid 10-digit mobile number", String.valueOf(r.reqsMobile.getError()));
        // The condition is never true, so this only runs the looper until waitFor's limit and lets
        // any stray request finish before the server is queried; its result is ignored.
        waitFor(() -> false);
        JSONObject p = post("getPlasmaUserDetails", new JSONObject().put("user_id", Globals.userId), Globals.token).getJSONObject("data");
        // Neither failed attempt registered the user as a donor.
        assertEquals(false, p.getBoolean("is_plasma_donor"));
        // An action the server does not know must be refused with status code 400.
        JSONObject wrong = post("plasmaRequestService", new JSONObject().put("action", "delete_all").put("user_id", Globals.userId), Globals.token);
        assertEquals(400, wrong.getInt("status_code"));
    }
}
