/*
 * Exercises the profile screen and its section editors through MainActivity against the test
 * server, checking both what the screen shows and what getUserDetails returns. openProfile runs
 * first in each test and sets main and profile, which the other helpers read. open taps a profile
 * view, builds the editor started for a result and keeps its request intent; close waits for the
 * editor to finish and hands its result back to MainActivity. PlacesGeocoder replaces the phone
 * geocoder for every test in the class. The photo tests register a camera app and feed pictures
 * through the content resolver or the file the screen offers.
 */
package com.telvavel.ublood.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.AddressUpdatedActivity;
import com.telvavel.ublood.activity.EditProfileActivitySecondSection;
import com.telvavel.ublood.activity.EditProfileActivityfristSection;
import com.telvavel.ublood.activity.EditProfileCovidActivity;
import com.telvavel.ublood.activity.EditProfileFourthSectionActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.MyProfileFragment;
import com.telvavel.ublood.urls.Constants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

/** Jobs F1-F9: the profile screen and its section editors, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileTest.PlacesGeocoder.class)
public class ProfileTest extends AppTestBase {

    /**
     * Stands for the phone's geocoder: it finds the places of the places data file by name, and has
     * no reverse lookup, so that the screen falls back to the web geocoding of the replacement.
     */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Reads the places JSON file on every call, from a path relative to the working directory.
         * It returns at most max addresses whose description equals name exactly, so a partial or
         * differently written name gives an empty list.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws Exception {
            List<Address> out = new ArrayList<>();
            // A missing file makes readAllBytes throw, and the exception passes up to the caller.
            JSONArray places = new JSONArray(new String(Files.readAllBytes(new File("stubs/server/data/places.json").toPath())));
            for (int i = 0; i < places.length() && out.size() < max; i++) {
                if (places.getJSONObject(i).getString("description").equals(name)) {
                    // Only latitude and longitude are set; every other address field stays empty.
                    Address a = new Address(Locale.US);
                    a.setLatitude(places.getJSONObject(i).getDouble("lat"));
                    a.setLongitude(places.getJSONObject(i).getDouble("lng"));
                    out.add(a);
                }
            }
            return out;
        }

        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // An empty list rather than null or an exception, so any coordinate gives no result
            // without an error.
            return new ArrayList<>();
        }
    }

    /**
     * Set by openProfile and read by every helper below, so openProfile must run first in each
     * test.
     */
    private MainActivity main;
    private MyProfileFragment profile;

    /** Android creates the manifest's providers at start; Robolectric does not, and Picasso needs its own. */
    @Before
    public void installPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Globals is static, so showAd is set to false before each test.
        Globals.showAd = false;
    }

    /** Signs in, starts MainActivity and opens the profile from drawer row 2. */
    private void openProfile(String phone, int group) throws Exception {
        signIn(phone, group);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The blood-group list must be loaded before the profile opens, since the editors choose
        // groups from it.
        assertTrue(waitFor(() -> !Globals.bloodGroupsArrayList.isEmpty()));
        drawer(main, 2);
        // Drawer row 2 is the profile; the fragment is read only once it sits in the frame.
        assertTrue(waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MyProfileFragment));
        profile = (MyProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private List<String> shown() {
        return texts(profile.requireView());
    }

    private static JSONObject stored() throws Exception {
        // Asks the server directly for the stored record, so assertions see what was saved, not
        // what the screen shows.
        return post("getUserDetails", new JSONObject().put("user_id", Globals.userId), Globals.token).getJSONObject("data");
    }

    /** Taps a view of the profile and builds the activity it starts for a result. */
    private <T extends Activity> T open(int id, Class<T> type, Intent[] started) {
        tap(profile.requireView().findViewById(id));
        // The tap must start exactly type for a result. The request intent is kept in started[0]
        // because close needs that same intent to route the result back.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        started[0] = next.intent;
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    /** Hands the closed editor's result back to the profile, as Android does, and returns its "click". */
    private String close(Activity editor, Intent started) {
        // The editor must finish itself. Its "click" extra tells how it closed: the tests expect
        // "success" after a save and "onBack" after back.
        assertTrue(waitFor(editor::isFinishing));
        Intent result = shadowOf(editor).getResultIntent();
        shadowOf(main).receiveResult(started, shadowOf(editor).getResultCode(), result);
        return result.getStringExtra("click");
    }

    @Test
    public void profileShowsDetailsSwitchAndDonationDate() throws Exception {
        openProfile("9210000001", 3);
        assertTrue(waitFor(() -> shown().contains("Test0001 User")));
        List<String> texts = shown();
        assertTrue(texts.toString(), texts.contains("B+") && texts.contains("9210000001") && texts.contains("MG Road, Bengaluru")
                && texts.contains("1990-01-01") && texts.contains("Not specified"));
        // After opening the profile, the toolbar title must be entry 3 of
        // MainActivity.activityTitles.
        assertEquals(MainActivity.activityTitles.get(3), MainActivity.toolbar.getTitle().toString());

        // F2: switching availability off is kept and survives a reload.
        tap(profile.requireView().findViewById(R.id.switch_avilable));
        // The wait repeats until both the server record and Globals.userData show availability
        // off. A failing request counts as not yet.
        assertTrue(waitFor(() -> {
            try {
                return !stored().getBoolean("is_available") && !Globals.userData.isAvailable;
            } catch (Exception e) {
                return false;
            }
        }));

        // F3: the picker offers no future date; a picked date is stored and shown.
        tap(profile.requireView().findViewById(R.id.cardViewCalender));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's max date must not lie after the current time, so no future donation date
        // can be chosen.
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        // The month is 0-based: 2024, 0, 15 is 15 January, shown and stored as 2024-01-15.
        picker.updateDate(2024, 0, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(waitFor(() -> shown().contains("2024-01-15") && "2024-01-15".equals(Globals.userData.lastBloodDonatedDate)));
        assertEquals("2024-01-15", stored().getString("last_blood_donated_date"));
    }

    @Test
    public void photoFromGalleryAndCameraThenRemoved() throws Exception {
        openProfile("9210000002", 1);
        assertTrue(waitFor(() -> shown().contains("Test0002 User")));
        // All three permissions are granted up front, before either the camera or the gallery path
        // is taken.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View cancel = profile.requireView().findViewById(R.id.cancel_image);
        // The remove button stays hidden while the user has no photo.
        assertEquals(View.GONE, cancel.getVisibility());

        // Gallery: the picker hands back a content Uri of a picture.
        pick(1);
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // An 80x60 JPEG is registered as the content behind the Uri, so the screen reads a real
        // picture when it opens it.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg(80, 60)));
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertTrue(waitFor(() -> Globals.userData.profilePic.length() > 0 && cancel.getVisibility() == View.VISIBLE));
        String first = stored().getString("profile_pic");
        // The stored profile_pic is a URL on the local test server, showing that the upload went
        // through it.
        assertTrue(first.startsWith("http://127.0.0.1"));

        // Camera: the camera app writes the photo into the file the screen offered.
        cameraApp();
        pick(0);
        ShadowActivity.IntentForResult shot = shadowOf(main).getNextStartedActivityForResult();
        // The capture intent offers an output Uri from the app's FileProvider. The file behind it
        // must be the only one in the pictures directory, and a 64x48 JPEG is written into it
        // before the result comes back.
        assertTrue(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT).toString().contains("fileprovider"));
        File[] photos = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, photos.length);
        Files.write(photos[0].toPath(), jpeg(64, 48));
        // With EXTRA_OUTPUT the camera returns no data, so the result intent is null and the
        // screen reads the file it offered.
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The camera upload must give a URL different from the gallery one.
        assertTrue(waitFor(() -> !Globals.userData.profilePic.equals(first) && Globals.userData.profilePic.length() > 0));

        // Remove.
        tap(cancel);
        assertTrue(waitFor(() -> cancel.getVisibility() == View.GONE));
        // Removing the photo leaves an empty profile_pic on the server.
        assertEquals("", stored().getString("profile_pic"));
    }

    /**
     * Native graphics mode makes bitmap decoding real, so bytes that are not a picture genuinely
     * fail to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeReadIsReportedAndNotSent() throws Exception {
        openProfile("9210028001", 1);
        assertTrue(waitFor(() -> shown().contains("Test8001 User")));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The expected message comes from the loaded language data, not fixed text.
        String wrong = Globals.languageData.something_went_wrong;

        // The camera app answers OK but has saved nothing into the offered file.
        cameraApp();
        pick(0);
        // Toasts are reset before each result so the check sees only the toast that result caused.
        ShadowToast.reset();
        // Nothing has been written into the offered file, so the screen has no picture to read.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());

        // The gallery hands back something that is no picture.
        pick(1);
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://media/external/images/media/43");
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream("not a picture".getBytes()));
        ShadowToast.reset();
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(wrong, ShadowToast.getTextOfLatestToast());
        // settle lets pending work finish, so a late upload would show in the stored record;
        // profile_pic must still be empty.
        settle();
        assertEquals("", stored().getString("profile_pic"));
    }

    /** A camera app on the phone, which takes the screen's capture intent. */
    private void cameraApp() {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Registers a handler for ACTION_IMAGE_CAPTURE with the package manager's shadow, so
        // queries for the capture intent find one. The handler is never built; only its presence
        // matters.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(capture, camera);
    }

    /** Opens "change photo" and picks the item of the chooser ("Take Photo", "Choose from Gallery"). */
    private void pick(int item) {
        tap(profile.requireView().findViewById(R.id.change_edit_profile));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = chooser.getListView();
        // performItemClick uses item as both position and id. Idling the looper lets the click run
        // and start the picker before the caller reads the started intent.
        list.performItemClick(null, item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static byte[] jpeg(int w, int h) throws Exception {
        // Encodes a black w by h image with desktop ImageIO, giving real JPEG bytes for the
        // content resolver or the camera file.
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void firstSectionSavesNameEmailAndBloodGroup() throws Exception {
        openProfile("9210000003", 3);
        Intent[] started = new Intent[1];
        EditProfileActivityfristSection editor = open(R.id.edit_fsection, EditProfileActivityfristSection.class, started);
        TextView first = editor.findViewById(R.id.update_frist_name);
        // The editor opens prefilled with the stored first name.
        assertEquals("Test0003", first.getText().toString());
        first.setText("Asha");
        ((TextView) editor.findViewById(R.id.update_edit_email)).setText("asha@example.org");
        AutoCompleteTextView group = editor.findViewById(R.id.bloodGroup);
        // Position 6 in the editor's group list is O+, which the server must store as blood group
        // id 7, as asserted below.
        choose(group, 6); // O+
        tap(editor.findViewById(R.id.edit_btn_update));
        assertEquals("success", close(editor, started[0]));
        assertTrue(waitFor(() -> shown().contains("Asha User") && shown().contains("O+") && shown().contains("asha@example.org")));
        assertEquals(7, stored().getJSONObject("blood_group").getInt("id"));

        // Back without saving changes nothing.
        editor = open(R.id.edit_fsection, EditProfileActivityfristSection.class, started);
        ((TextView) editor.findViewById(R.id.update_frist_name)).setText("Other");
        // Back goes through the dispatcher, the same path the system back key takes.
        editor.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("onBack", close(editor, started[0]));
        // The server still holds the saved name, so leaving by back discarded the "Other" edit.
        assertEquals("Asha", stored().getString("first_name"));
    }

    @Test
    public void secondSectionSavesBirthDateGenderAndWeight() throws Exception {
        openProfile("9210000004", 3);
        Intent[] started = new Intent[1];
        EditProfileActivitySecondSection editor = open(R.id.edit_ssection, EditProfileActivitySecondSection.class, started);
        tap(editor.findViewById(R.id.edit_calendar_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, so the profile must show 1985-06-20.
        picker.updateDate(1985, 5, 20);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextView) editor.findViewById(R.id.edit_gender_name)).setText("Female");
        ((TextView) editor.findViewById(R.id.edt_weight)).setText("62");
        tap(editor.findViewById(R.id.btn_update_edit_second_profile));
        assertEquals("success", close(editor, started[0]));
        assertTrue(waitFor(() -> shown().containsAll(List.of("1985-06-20", "Female", "62"))));
    }

    @Test
    public void healthAndCovidSectionsSaveTheirAnswers() throws Exception {
        openProfile("9210000005", 3);
        Intent[] started = new Intent[1];
        EditProfileFourthSectionActivity health = open(R.id.edit_fourthSection, EditProfileFourthSectionActivity.class, started);
        tap(health.findViewById(R.id.tattoo_yes));
        tap(health.findViewById(R.id.edit_btn_update));
        assertEquals("success", close(health, started[0]));
        // The profile's own radio button must reflect the saved answer once the result comes back.
        assertTrue(waitFor(() -> ((android.widget.RadioButton) profile.requireView().findViewById(R.id.tattoo_yes)).isChecked()));
        assertTrue(stored().getBoolean("is_tattoo_in_past"));
        // Only the tattoo answer changed; the HIV answer stays false.
        assertFalse(stored().getBoolean("have_hiv_tested_positive"));

        EditProfileCovidActivity covid = open(R.id.editCovid, EditProfileCovidActivity.class, started);
        tap(covid.findViewById(R.id.vaccine_yes));
        ((TextView) covid.findViewById(R.id.first_date)).setText("2021-06-01");
        ((TextView) covid.findViewById(R.id.second_date)).setText("2021-09-01");
        tap(covid.findViewById(R.id.edit_btn_update));
        assertEquals("success", close(covid, started[0]));
        assertTrue(waitFor(() -> ((android.widget.RadioButton) profile.requireView().findViewById(R.id.vaccine_yes)).isChecked()));
        JSONObject p = stored();
        assertTrue(p.getBoolean("have_covid_vaccine"));
        assertEquals("2021-09-01", p.getString("cv_seconddose_date"));
    }

    @Test
    public void addressFromSuggestionsAndWebGeocoding() throws Exception {
        openProfile("9210000006", 3);
        Intent[] started = new Intent[1];
        AddressUpdatedActivity editor = open(R.id.edit_thirdsection, AddressUpdatedActivity.class, started);
        AutoCompleteTextView field = editor.findViewById(R.id.edit_addresss);
        // Focus lets the typed text trigger the suggestion filter and its drop-down.
        field.requestFocus();
        field.setText("charmin");
        // Suggestions come from the web places service, so the wait holds until the adapter has at
        // least one row.
        assertTrue(waitFor(() -> field.getAdapter().getCount() > 0));
        choose(field, 0);
        String place = "Charminar, Ghansi Bazaar, Hyderabad, Telangana, India";
        assertEquals(place, field.getText().toString());
        TextView pin = editor.findViewById(R.id.edit_pin_code);
        // The PIN code arrives only after the picked place is geocoded. The shadow geocoder finds
        // only exact names from the places file and has no reverse lookup.
        assertTrue(waitFor(() -> pin.getText().toString().equals("500002")));
        assertEquals("Telangana", ((TextView) editor.findViewById(R.id.edit_state)).getText().toString());
        tap(editor.findViewById(R.id.btn_update_address));
        assertEquals("success", close(editor, started[0]));
        assertTrue(waitFor(() -> shown().contains(place)));
        JSONObject more = stored().getJSONObject("more_details");
        assertEquals("Hyderabad", more.getString("city"));
        // The stored latitude must match the places file's entry within 1e-6.
        assertEquals(17.3616, more.getDouble("latitude"), 1e-6);
    }

    @Test
    public void failedSuggestionsLeaveTheListWholeAndATypedAddressIsSaved() throws Exception {
        openProfile("9210000008", 3);
        Intent[] started = new Intent[1];
        AddressUpdatedActivity editor = open(R.id.edit_thirdsection, AddressUpdatedActivity.class, started);
        AutoCompleteTextView field = editor.findViewById(R.id.edit_addresss);
        field.requestFocus();
        field.setText("charmin");
        assertTrue(waitFor(() -> field.getAdapter().getCount() > 0));
        // The network goes away while the user types on: nothing listens where the suggestions come from.
        String maps = Constants.mapsUrl;
        // Binding port 0 takes a free port from the system. Closing the socket at once leaves a
        // port with nothing listening, so requests to it are refused.
        try (ServerSocket gone = new ServerSocket(0)) {
            Constants.mapsUrl = "http://localhost:" + gone.getLocalPort() + "/";
        }
        try {
            field.setText("charminar");
            // No suggestions came: the drop-down's list reads no rows (and does not fail on reading).
            assertEquals(0, field.getAdapter().getCount());
        } finally {
            Constants.mapsUrl = maps;
        }
        // With nothing to pick, the user's own words are saved.
        field.setText("12 Lake View Road, Pune");
        tap(editor.findViewById(R.id.btn_update_address));
        assertEquals("success", close(editor, started[0]));
        assertEquals("12 Lake View Road, Pune", stored().getJSONObject("more_details").getString("address"));
    }

    @Test
    public void editorChecksKeepTheFormOpenAndTheServerRejectsBadValues() throws Exception {
        openProfile("9210000007", 3);
        Intent[] started = new Intent[1];
        EditProfileActivityfristSection first = open(R.id.edit_fsection, EditProfileActivityfristSection.class, started);
        ((TextView) first.findViewById(R.id.update_frist_name)).setText(" ");
        tap(first.findViewById(R.id.edit_btn_update));
        assertEquals(Globals.languageData.error_first_name, ShadowToast.getTextOfLatestToast());
        ((TextView) first.findViewById(R.id.update_frist_name)).setText("Asha");
        ((TextView) first.findViewById(R.id.update_edit_email)).setText("asha@");
        tap(first.findViewById(R.id.edit_btn_update));
        assertEquals(Globals.languageData.error_valid_email, ShadowToast.getTextOfLatestToast());
        // A failed check keeps the editor open.
        assertFalse(first.isFinishing());

        EditProfileActivitySecondSection second = open(R.id.edit_ssection, EditProfileActivitySecondSection.class, started);
        ((TextView) second.findViewById(R.id.edit_gender_name)).setText("Male");
        ((TextView) second.findViewById(R.id.edt_weight)).setText("40");
        tap(second.findViewById(R.id.btn_update_edit_second_profile));
        assertEquals(Globals.languageData.error_weight, ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());

        EditProfileCovidActivity covid = open(R.id.editCovid, EditProfileCovidActivity.class, started);
        tap(covid.findViewById(R.id.vaccine_yes));
        // Choosing yes with no first dose date fails first. Then a second dose of 2021-05-01,
        // before the first dose of 2021-06-01, fails the second-dose check.
        tap(covid.findViewById(R.id.edit_btn_update));
        assertEquals(Globals.languageData.error_first_vaccine, ShadowToast.getTextOfLatestToast());
        ((TextView) covid.findViewById(R.id.first_date)).setText("2021-06-01");
        ((TextView) covid.findViewById(R.id.second_date)).setText("2021-05-01");
        tap(covid.findViewById(R.id.edit_btn_update));
        assertEquals(Globals.languageData.error_second_vaccine, ShadowToast.getTextOfLatestToast());
        assertFalse(covid.isFinishing());

        // The server's own rules: no future donation date, no bad email, no under-age birth date.
        String tomorrow = LocalDate.now().plusDays(1).toString();
        // These requests go straight to the server, bypassing the editors' own checks. Each must
        // be refused with a non-200 status and a non-empty error message.
        for (JSONObject bad : new JSONObject[]{
                new JSONObject().put("action", "donated_date").put("donated_date", tomorrow),
                new JSONObject().put("action", "basic_details").put("first_name", "A").put("email", "a@b"),
                new JSONObject().put("action", "personal_details").put("dob", tomorrow)}) {
            // put adds the user id to the same request object and returns it, so the assertion
            // message below includes user_id.
            JSONObject reply = post("updateUserDetails", bad.put("user_id", Globals.userId), Globals.token);
            assertNotEquals(bad.toString(), 200, reply.getInt("status_code"));
            assertTrue(reply.getJSONObject("error").getString("message").length() > 0);
        }
        // The date of birth is unchanged, so the refused personal_details request did not write
        // it.
        assertEquals("1990-01-01", stored().getJSONObject("more_details").getString("dob"));
    }
}
