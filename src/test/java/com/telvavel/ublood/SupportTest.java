/*
 * Runs the helpers in Globals, the language file download, the directions parser and SmsReceiver
 * against ReplacementServer, with no screen involved. Each callback that the code under test makes
 * is recorded in a list, and the test then waits on the size of that list. The tests share no
 * state of their own. They do share the signed-in Globals and the Volley queue that AppTestBase
 * watches.
 */
package com.telvavel.ublood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.telvavel.ublood.directions.DirectionParser;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.urls.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The support classes that every job goes through, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends AppTestBase {

    /**
     * JUnit builds a fresh instance for each test, so both lists start empty and the counts
     * awaited below begin at zero.
     */
    private final List<String> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    /**
     * Every call appends the raw reply text to successes or failures, in arrival order. The n-th
     * reply is therefore read at index n-1.
     */
    private Globals.VolleyCallback recorder() {
        return new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                successes.add(result);
            }

            @Override
            public void onFail(String result) {
                failures.add(result);
            }
        };
    }

    @Test
    public void requestHelpersSendTheTokenAndBodyAndReportFailures() throws Exception {
        // Blood group id 7 is expected to come back from the profile as "O+", as checked below.
        signIn("9100000001", 7);
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Authorization", "Bearer " + Globals.token);
        String body = new JSONObject().put("user_id", Globals.userId).toString();
        // Sends the JSON body raw, with the caller's headers and an empty parameter map.
        Globals.POSTRAWDATA(Constants.Get_Profile_Details, headers, new HashMap<>(), body, recorder());
        assertTrue(waitFor(() -> successes.size() == 1));
        JSONObject profile = new JSONObject(successes.get(0));
        assertEquals(200, profile.getInt("status_code"));
        assertEquals("O+", profile.getJSONObject("data").getJSONObject("blood_group").getString("blood_group"));

        // With a bad token the helper still reports through onSuccess. The refusal shows only as
        // status_code 201 inside the body.
        headers.put("Authorization", "Bearer wrong");
        Globals.POSTRAWDATA(Constants.Get_Profile_Details, headers, new HashMap<>(), body, recorder());
        assertTrue(waitFor(() -> successes.size() == 2));
        assertEquals(201, new JSONObject(successes.get(1)).getInt("status_code"));

        Map<String, String> form = new HashMap<>();
        form.put("id", Globals.userId);
        // Sends the user id as form parameters instead of a JSON body, with no headers at all.
        Globals.POST(Constants.EVENTS, new HashMap<>(), form, recorder());
        assertTrue(waitFor(() -> successes.size() == 3));
        assertEquals(200, new JSONObject(successes.get(2)).getInt("status_code"));

        // A request that gets no reply must reach onFail, not onSuccess.
        Globals.GET("http://127.0.0.1:1/nothing", new HashMap<>(), new HashMap<>(), recorder());
        assertTrue(waitFor(() -> failures.size() == 1));
    }

    @Test
    public void languageFileLandsWhereMainActivityReadsIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLanguageFile is called only after a Globals has been built on the application
        // context.
        new Globals(context);
        Globals.getLanguageFile(2, "hi", recorder());
        assertTrue(waitFor(() -> successes.size() == 1));
        // Reads the file back from the LanguageData preferences under languageFile. An empty
        // default would make the JSON parse below fail.
        String stored = context.getSharedPreferences("LanguageData", Context.MODE_PRIVATE).getString("languageFile", "");
        LanguageData hindi = new LanguageData(new JSONObject(stored));
        // The stored file and the callback's reply must carry the same nav_home.
        assertEquals(new JSONObject(successes.get(0)).getString("nav_home"), hindi.nav_home);
        // The Devanagari check shows that the Hindi file was stored, not the English one that may
        // have been loaded earlier.
        assertTrue(hindi.nav_home.codePoints().anyMatch(c -> Character.UnicodeBlock.of(c) == Character.UnicodeBlock.DEVANAGARI));
    }

    @Test
    public void directionsReplyBecomesAPathFromOriginToDestination() throws Exception {
        LatLng origin = new LatLng(12.9716, 77.5946);
        LatLng dest = new LatLng(12.9352, 77.6245);
        // Both the URL and the path come from the same two points, so the route can be checked end
        // to end.
        String url = Globals.buildRequestUrl(origin, dest);
        assertTrue(url.startsWith(Constants.mapsUrl));
        // requestDirection's reply is used at once, so it returns the body directly and not
        // through a callback. Each route is a list of points, and each point is a map with "lat"
        // and "lng" as strings.
        List<List<HashMap<String, String>>> routes = new DirectionParser().parse(new JSONObject(Globals.requestDirection(url)));
        assertEquals(1, routes.size());
        List<HashMap<String, String>> path = routes.get(0);
        // A tolerance of 1e-4 degrees allows for the rounding of the path's encoded points.
        assertEquals(origin.latitude, Double.parseDouble(path.get(0).get("lat")), 1e-4);
        assertEquals(origin.longitude, Double.parseDouble(path.get(0).get("lng")), 1e-4);
        assertEquals(dest.latitude, Double.parseDouble(path.get(path.size() - 1).get("lat")), 1e-4);
        assertEquals(dest.longitude, Double.parseDouble(path.get(path.size() - 1).get("lng")), 1e-4);
    }

    @Test
    public void smsReceiverHandsTheMessageOrTheTimeoutToItsListener() {
        List<String> heard = new ArrayList<>();
        SmsReceiver receiver = new SmsReceiver();
        receiver.setOTPListener(new SmsReceiver.OTPReceiveListener() {
            @Override
            public void onOTPReceived(String otp) {
                heard.add("otp " + otp);
            }

            @Override
            public void onOTPTimeOut() {
                heard.add("timeout");
            }

            @Override
            public void onOTPReceivedError(String error) {
                heard.add("error");
            }
        });
        Context context = RuntimeEnvironment.getApplication();
        // On SUCCESS the whole message, prefix included, reaches onOTPReceived unchanged.
        receiver.onReceive(context, retrieved(CommonStatusCodes.SUCCESS, "<#> Your OTP is 4821"));
        receiver.onReceive(context, retrieved(CommonStatusCodes.TIMEOUT, null));
        // Any status other than SUCCESS or TIMEOUT is expected to end in onOTPReceivedError.
        receiver.onReceive(context, retrieved(CommonStatusCodes.API_NOT_CONNECTED, null));
        assertEquals(List.of("otp <#> Your OTP is 4821", "timeout", "error"), heard);
        // watchVolley built the singleton on the application before this test. Asking for it again
        // with a null context must still give a queue.
        assertNotNull(com.telvavel.ublood.urls.VolleySingleton.getInstance(null).getRequestQueue());
    }

    /**
     * Builds the broadcast that SmsReceiver expects: the retrieved action, with a Status
     * parcelable and the message text among its extras.
     */
    private static Intent retrieved(int code, String message) {
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(code));
        extras.putString(SmsRetriever.EXTRA_SMS_MESSAGE, message);
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras);
    }
}
