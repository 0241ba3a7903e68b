/*
 * Robolectric tests that drive the app's sign-in screens end to end against the `server` and
 * `post` helpers of the test base: launcher number, OTP (typed, resent or read from an SMS
 * broadcast), language choice, registration, and the log-out and exit dialogs. Each test starts
 * from `setUp`, which clears the static `Globals` and starts the content providers. Helpers chain
 * screens: `requestOtp` and `home` build a first activity, and `next` takes the intent it started
 * and builds that activity with it, as Android would. Because `next` consumes queued intents,
 * waits use `peekNextStartedActivity` so that `next` can still take the intent afterwards. Each
 * test uses a phone number that no other test uses.
 */
package com.telvavel.ublood.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.os.Looper;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.goodiebag.pinview.Pinview;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.telvavel.ublood.AppTestBase;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.ActivityOTP;
import com.telvavel.ublood.activity.LanguageActivity;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.RegistrationActivity;
import com.telvavel.ublood.activity.SimActivity;
import com.telvavel.ublood.activity.ThanksRegistrationActivity;
import com.telvavel.ublood.activity.databinding.ActivityRegistrationBinding;
import com.telvavel.ublood.activity.databinding.SimActivityBinding;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs A1-A7: sign-in from the launcher, language, registration, log out and exit. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest extends AppTestBase {

    /**
     * Runs before every test because `Globals` is static and outlives activities, so a user id,
     * token or language left by one test would otherwise carry into the next.
     */
    @Before
    public void setUp() {
        signedOut();
        // Android starts the manifest's providers before any activity; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.telvavel.ublood.activity.firebaseinitprovider");
        // Each authority is the application id `com.telvavel.ublood.activity` followed by that
        // provider's own suffix, as the merged manifest declares it.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.telvavel.ublood.activity.com.squareup.picasso");
    }

    /**
     * Clears only the in-memory globals; the session stored in shared preferences is left alone,
     * which is why `registered` also calls `logoutUser`.
     */
    private static void signedOut() {
        Globals.userId = null;
        Globals.token = null;
        Globals.userData = null;
        Globals.languageData = null;
    }

    /** The next activity the given one started, built as Android would. */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // `getNextStartedActivity` removes the intent from the shadow's queue, so each started
        // activity can be taken only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Checks the target screen before building it, so a wrong screen fails here with both
        // class names instead of later on a missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Passing the started intent itself keeps its extras, such as `userSigned`, for the new
        // activity; `setup()` takes it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * `binding` is a private field of `SimActivity`, so it is read by reflection; renaming the
     * field makes this throw `NoSuchFieldException`.
     */
    private static SimActivityBinding bindingOf(SimActivity sim) throws Exception {
        java.lang.reflect.Field f = SimActivity.class.getDeclaredField("binding");
        f.setAccessible(true);
        return (SimActivityBinding) f.get(sim);
    }

    /** Launcher -> number -> ActivityOTP, with the OTP the server sent to that phone. */
    private ActivityOTP requestOtp(String phone) throws Exception {
        SimActivity sim = Robolectric.buildActivity(SimActivity.class).setup().get();
        SimActivityBinding b = bindingOf(sim);
        // Waits for the label instead of asserting it at once, since the button need not read "Get
        // OTP" when `setup()` returns.
        assertTrue(waitFor(() -> b.buttonGetOTP.getText().toString().equals("Get OTP")));
        b.editTextInputMobile.setText(phone);
        tap(b.buttonGetOTP);
        assertTrue(waitFor(() -> shadowOf(sim).peekNextStartedActivity() != null));
        // A non-null code shows that the send reached the server before the OTP screen is taken.
        assertNotNull(server.lastOtp(phone));
        return next(sim, ActivityOTP.class);
    }

    /**
     * With the stub `Pinview`, `setValue` fills in the whole code in one step; the OTP screen's
     * submit button has the same id as the launcher's.
     */
    private static void typeOtp(Activity otp, String code) {
        ((Pinview) otp.findViewById(R.id.pinview)).setValue(code);
        tap(otp.findViewById(R.id.buttonGetOTP));
    }

    /**
     * Idling after `showDropDown` lets the popup list build. `performCompletion` then commits the
     * row at the zero-based position as if it had been tapped.
     */
    private static void pick(AutoCompleteTextView view, int position) {
        view.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.setListSelection(position);
        view.performCompletion();
    }

    /** A user registered through the API and signed out again, as after an earlier install. */
    private static void registered(String phone) throws Exception {
        // Afterwards the user exists on the server with a profile, but neither the stored session
        // nor the globals remember them.
        signIn(phone, 3);
        new Session(RuntimeEnvironment.getApplication()).logoutUser();
        signedOut();
    }

    private static JSONObject languageFile(String code) throws Exception {
        // No token is sent, so the language file can be fetched before anyone signs in.
        return post("getlanguagedata", new JSONObject().put("language_code", code), null).getJSONObject("data");
    }

    /** MainActivity as a signed-in user sees it, with the given language file chosen. */
    private static MainActivity home(String phone, String code) throws Exception {
        signIn(phone, 1);
        String file = languageFile(code).toString();
        // `commit` writes synchronously, so the `MainActivity` built on the next line already
        // finds the chosen file under `languageFile`.
        RuntimeEnvironment.getApplication().getSharedPreferences("LanguageData", 0).edit().putString("languageFile", file).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void newUserSignsInChoosesLanguageAndRegisters() throws Exception {
        String phone = "9250000001";
        ActivityOTP otp = requestOtp(phone);
        typeOtp(otp, server.lastOtp(phone));
        assertTrue(waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null));
        LanguageActivity language = next(otp, LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        // Both counts are needed: the adapter may hold two items before the rows are laid out, and
        // the taps below go by child index.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("English", "हिन्दी")));
        // Choosing Hindi and then English checks that each tap reloads the screen's words, and it
        // leaves English chosen for the rest of the flow.
        tap(list.getChildAt(1));
        assertTrue(waitFor(() -> texts(language.getWindow().getDecorView()).contains("अपनी भाषा चुनें")));
        tap(list.getChildAt(0));
        assertTrue(waitFor(() -> texts(language.getWindow().getDecorView()).contains("Choose your language")));
        tap(language.findViewById(R.id.buttonContinue));

        RegistrationActivity reg = next(language, RegistrationActivity.class);
        ActivityRegistrationBinding r = ActivityRegistrationBinding.bind(
                ((android.view.ViewGroup) reg.findViewById(android.R.id.content)).getChildAt(0));
        r.editFirstName.setText("Asha");
        r.editLastName.setText("Rao");
        tap(r.editCalendarDate);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePicker` months start at 0, so 4 is May; the server later reports `1990-05-17`.
        date.updateDate(1990, 4, 17);
        press(date, DialogInterface.BUTTON_POSITIVE);
        // The eight groups arrive after the screen opens. Position 6 is the one read back below as
        // "O+".
        assertTrue(waitFor(() -> r.bloodGroup.getAdapter() != null && r.bloodGroup.getAdapter().getCount() == 8));
        pick(r.bloodGroup, 6);
        r.reqsAddress.setText("MG Road");
        // Suggestions appear only after text is typed; row 0 is the first one, and its address
        // must still begin with "MG Road".
        assertTrue(waitFor(() -> r.reqsAddress.getAdapter().getCount() > 0));
        pick(r.reqsAddress, 0);
        tap(r.btnRegistration);
        assertTrue(waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null));

        ThanksRegistrationActivity thanks = next(reg, ThanksRegistrationActivity.class);
        assertTrue(texts(thanks.getWindow().getDecorView()).contains(
                "Thank you for registering as a donor. We will let you know when someone needs you."));
        tap(thanks.findViewById(R.id.buttonDonor));
        MainActivity main = next(thanks, MainActivity.class);
        assertTrue(texts(main.getWindow().getDecorView()).contains("Home"));
        // Reads the stored profile straight from the server with the signed-in token, so the check
        // does not depend on what the screens show.
        JSONObject p = post("getUserDetails", new JSONObject().put("user_id", Globals.userId), Globals.token).getJSONObject("data");
        assertEquals("Asha Rao", p.getString("name"));
        assertEquals("O+", p.getJSONObject("blood_group").getString("blood_group"));
        assertEquals("1990-05-17", p.getJSONObject("more_details").getString("dob"));
        assertTrue(p.getJSONObject("more_details").getString("address").startsWith("MG Road"));
    }

    @Test
    public void registeredUserSignsInWithTheSmsAfterAWrongOtp() throws Exception {
        String phone = "9250000002";
        registered(phone);
        ActivityOTP otp = requestOtp(phone);
        String code = server.lastOtp(phone);
        // Two digits are rejected at once, without a wait, so the app refuses the code without
        // asking the server.
        typeOtp(otp, "12");
        assertEquals("Please enter the 4-digit OTP", ShadowToast.getTextOfLatestToast());
        // Changes only the first digit, keeping the length: `4821` becomes `1821`, and `1234`
        // becomes `2234`. The code is always wrong but well formed, so it is the server that
        // rejects it.
        typeOtp(otp, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        assertTrue(waitFor(() -> "Invalid OTP, please try again".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(otp).peekNextStartedActivity());

        // The app has to extract the code from this message itself; the text around the code has a
        // fixed form.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + code + " is your OTP to sign in. abcDEF12345");
        // Play services, the sender, holds the permission that the receiver asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // Reaches only a receiver the OTP screen registered for `SMS_RETRIEVED_ACTION`, since the
        // broadcast is not addressed to a component.
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertTrue(waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null));
        LanguageActivity language = next(otp, LanguageActivity.class);
        // The flag is true here because `registered` created the profile, and it lets Continue
        // lead straight to home instead of to registration.
        assertTrue(language.getIntent().getBooleanExtra("userSigned", false));
        tap(language.findViewById(R.id.buttonContinue));
        MainActivity main = next(language, MainActivity.class);
        assertTrue(new Session(main).isLoggedIn());
        assertEquals(Globals.userId, new Session(main).getUserDetails().get("userid"));
        // The name comes from the server record, loaded into `Globals.userData` during sign-in.
        assertEquals("Test0002 User", Globals.userData.name);
    }

    @Test
    public void resendAfterTheCountdownSendsANewOtp() throws Exception {
        String phone = "9250000003";
        ActivityOTP otp = requestOtp(phone);
        String first = server.lastOtp(phone);
        TextView resend = otp.findViewById(R.id.resendotp);
        // While the countdown runs, the label starts with a space instead of reading "Resend OTP".
        assertTrue(resend.getText().toString().startsWith(" "));
        // Moves the main looper's clock on 31 seconds and runs every tick posted in that time, so
        // the countdown ends without a real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("Resend OTP", resend.getText().toString());
        tap(resend);
        // The first send showed the same toast, so a count of 2 is what tells the resend's toast
        // apart from it.
        assertTrue(waitFor(() -> ("OTP sent to " + phone).equals(ShadowToast.getTextOfLatestToast()) && ShadowToast.shownToastCount() == 2));
        assertTrue(resend.getText().toString().startsWith(" "));
        String second = server.lastOtp(phone);
        // The server may issue the same code again; only when the codes differ can the first one
        // be shown to be rejected.
        if (!second.equals(first)) {
            typeOtp(otp, first);
            assertTrue(waitFor(() -> "Invalid OTP, please try again".equals(ShadowToast.getTextOfLatestToast())));
        }
        typeOtp(otp, second);
        assertTrue(waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null));
        next(otp, LanguageActivity.class);
    }

    @Test
    public void theSmsAfterAResendIsReadAndNoReceiverIsLeft() throws Exception {
        String phone = "9250000010";
        registered(phone);
        ActivityOTP otp = requestOtp(phone);
        // Lets the countdown end so that the resend link becomes active.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        tap(otp.findViewById(R.id.resendotp));
        // The second toast shows that the resend request has been answered before the SMS is
        // built.
        assertTrue(waitFor(() -> ShadowToast.shownToastCount() == 2));
        // The SMS of the second code signs in.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> " + server.lastOtp(phone) + " is your OTP to sign in. abcDEF12345");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        RuntimeEnvironment.getApplication().sendBroadcast(sms);
        assertTrue(waitFor(() -> shadowOf(otp).peekNextStartedActivity() != null));
        next(otp, LanguageActivity.class);
        // Once a code is read the screen listens for no more SMS: no receiver of the first send is left.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getIntentFilter().hasAction(SmsRetriever.SMS_RETRIEVED_ACTION)));
    }

    @Test
    public void drawerLanguageChangesTheAppToHindiAndBack() throws Exception {
        MainActivity main = home("9250000004", "en");
        drawer(main, 8);
        LanguageActivity language = next(main, LanguageActivity.class);
        RecyclerView list = language.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getChildCount() == 2));
        tap(list.getChildAt(1));
        assertTrue(waitFor(() -> texts(language.getWindow().getDecorView()).contains("जारी रखें")));
        tap(language.findViewById(R.id.buttonContinue));
        MainActivity hindi = next(language, MainActivity.class);
        // The greeting joins the Hindi word with the name held on the server, so it proves both
        // the new language and that the user stayed signed in.
        assertTrue(texts(hindi.getWindow().getDecorView()).contains("स्वागत है Test0004 User"));
        RecyclerView drawer = hindi.findViewById(R.id.navigationList);
        assertTrue(waitFor(() -> drawer.getChildCount() > 0));
        assertTrue(texts(drawer).containsAll(java.util.Arrays.asList("होम", "आस-पास के दाता")));
    }

    @Test
    public void logoutAsksThenOpensTheLauncherInEnglish() throws Exception {
        MainActivity main = home("9250000005", "hi");
        drawer(main, 13);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The title is in Hindi because `home` chose the Hindi file.
        assertEquals("क्या आप लॉग आउट करना चाहते हैं?", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // "No" leaves the user signed in, with the language file kept.
        assertTrue(new Session(main).isLoggedIn());
        // The Hindi word for Home is in the stored file, which shows that "No" cleared nothing.
        assertTrue(main.getSharedPreferences("LanguageData", 0).getString("languageFile", "").contains("होम"));
        drawer(main, 13);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        // Home has finished, so Back cannot return to it after logging out.
        assertTrue(main.isFinishing());
        SimActivity sim = next(main, SimActivity.class);
        assertFalse(new Session(sim).isLoggedIn());
        // The launcher reads "Get OTP" in English, although Hindi was chosen before logging out.
        assertTrue(texts(sim.getWindow().getDecorView()).contains("Get OTP"));
    }

    @Test
    public void backOnHomeAsksBeforeExit() throws Exception {
        MainActivity main = home("9250000006", "en");
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit the app?", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        // "No" keeps the activity running; only "Yes" below finishes it.
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
        // Home's tag is the language's word for it: in Hindi, Back asks too.
        home("9250000009", "hi").onBackPressed();
        assertEquals("क्या आप ऐप से बाहर निकलना चाहते हैं?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void backOnTheOnlyScreenANotificationOpenedAsksBeforeExit() throws Exception {
        signIn("9250000011", 1);
        // The extra imitates a launch from a notification, so there is no other screen under this
        // one in the stack.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("Notify", "FRMNOTIFY")).setup().get();
        // Runs work posted during setup, so that Back meets the screen as a user would.
        shadowOf(Looper.getMainLooper()).idle();
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("back did nothing", dialog);
        assertEquals("Do you want to exit the app?", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void launcherAndServerRejectBadNumbersAndOtps() throws Exception {
        SimActivity sim = Robolectric.buildActivity(SimActivity.class).setup().get();
        SimActivityBinding b = bindingOf(sim);
        // The only wait is for any label at all, since this check depends only on the screen being
        // ready.
        assertTrue(waitFor(() -> b.buttonGetOTP.getText().length() > 0));
        tap(b.buttonGetOTP);
        assertEquals("Please enter a mobile number", b.editTextInputMobile.getError().toString());
        b.editTextInputMobile.setText("925000");
        tap(b.buttonGetOTP);
        assertEquals("Please enter a valid 10-digit mobile number", b.editTextInputMobile.getError().toString());
        // The condition never holds, so the whole wait passes; a late request would have time to
        // reach the server before the checks that nothing was sent.
        waitFor(() -> false);
        assertNull(server.lastOtp("925000"));
        assertNull(shadowOf(sim).peekNextStartedActivity());

        String phone = "9250000007";
        JSONObject verify = new JSONObject().put("action", "verify").put("phone", phone).put("otp", "1234");
        // A verify with no earlier `sendotp` for the number gets a message rather than a session.
        assertEquals("Please request an OTP first", post("userAuthentication", verify, null).getString("message"));
        post("userAuthentication", new JSONObject().put("action", "sendotp").put("phone", phone).put("std_code", "+91"), null);
        verify.put("otp", server.lastOtp(phone));
        JSONObject ok = post("userAuthentication", verify, null);
        assertEquals(200, ok.getInt("status_code"));
        // The number has no profile yet, so the reply says the user has not signed up.
        assertFalse(ok.getBoolean("is_user_signup"));
        // An OTP works once.
        assertEquals(400, post("userAuthentication", verify, null).getInt("status_code"));
        // Signup with only a first name, a date of birth and a blood group id is accepted with
        // 201.
        JSONObject signup = new JSONObject().put("action", "signup").put("user_id", ok.getJSONObject("data").getString("user_id"))
                .put("first_name", "A").put("dob", "1990-01-01").put("blood_group", 1);
        assertEquals(201, post("userAuthentication", signup, null).getInt("status_code"));
    }

    @Test
    public void registrationChecksEachFieldBeforeSending() throws Exception {
        String phone = "9250000008";
        post("userAuthentication", new JSONObject().put("action", "sendotp").put("phone", phone).put("std_code", "+91"), null);
        // Signs in through the API without screens, so the registration screen can be opened
        // directly.
        JSONObject data = post("userAuthentication", new JSONObject().put("action", "verify").put("phone", phone)
                .put("otp", server.lastOtp(phone)).put("is_plasma_donor", 0), null).getJSONObject("data");
        Globals.userId = data.getString("user_id");
        Globals.token = data.getString("access_token");
        // The language screen is skipped, so the English file it would have loaded is set here.
        Globals.languageData = new LanguageData(languageFile("en"));
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent().putExtra("mobileNumber", phone)).setup().get();
        ActivityRegistrationBinding r = ActivityRegistrationBinding.bind(
                ((android.view.ViewGroup) reg.findViewById(android.R.id.content)).getChildAt(0));
        // Each tap finds only the first empty field, so the fields are filled one at a time in
        // screen order.
        tap(r.btnRegistration);
        assertEquals("Please enter your first name", r.editFirstName.getError().toString());
        r.editFirstName.setText("Ravi");
        tap(r.btnRegistration);
        assertEquals("Please enter your last name", r.editLastName.getError().toString());
        r.editLastName.setText("K");
        tap(r.btnRegistration);
        assertEquals("Please enter your date of birth", ShadowToast.getTextOfLatestToast());
        tap(r.editCalendarDate);
        // OK with no change accepts the picker's default date, which is enough to pass the date
        // check.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        tap(r.btnRegistration);
        assertEquals("Please select a blood group", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(() -> r.bloodGroup.getAdapter() != null));
        pick(r.bloodGroup, 0);
        tap(r.btnRegistration);
        assertEquals("Please select a location", r.reqsAddress.getError().toString());
        // Typed text that was not picked from the suggestions is refused, even though the field is
        // not empty.
        r.reqsAddress.setText("Somewhere I typed");
        tap(r.btnRegistration);
        assertEquals("Please select a correct address from the list", r.reqsAddress.getError().toString());
        waitFor(() -> false);
        assertNull(shadowOf(reg).peekNextStartedActivity());
        JSONObject again = post("getUserDetails", new JSONObject().put("user_id", Globals.userId), Globals.token);
        // The first name is still empty on the server, so no refused attempt saved anything.
        assertEquals("", again.getJSONObject("data").getString("first_name"));
    }
}
