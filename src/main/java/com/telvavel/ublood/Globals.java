package com.telvavel.ublood;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.maps.model.LatLng;
import com.telvavel.ublood.parsing.BloodGroups;
import com.telvavel.ublood.parsing.EBloodGroup;
import com.telvavel.ublood.parsing.EBloodType;
import com.telvavel.ublood.parsing.EStates;
import com.telvavel.ublood.parsing.FundingServer;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * App-wide state that the screens read statically (the signed-in user, the language file, the
 * drop-down lists) and the small request helpers built on Volley. The lists start empty because
 * several screens call size() on them before the server has filled them.
 */
public class Globals {

    /** Application context, kept so the static helpers can reach preferences and the queue. */
    private static Context appContext;

    public static String userId;
    public static String token;
    public static String fcmToken;
    public static String cowinToken;
    public static UserData userData;
    public static LanguageData languageData;
    public static ArrayList<BloodGroups> bloodGroupsArrayList = new ArrayList<>();
    public static HashMap<String, Integer> bloodGroupHashMap = new HashMap<>();
    public static ArrayList<EStates> statesList = new ArrayList<>();
    public static ArrayList<EBloodGroup> eBloodGroupList = new ArrayList<>();
    public static ArrayList<EBloodType> eBloodTypeList = new ArrayList<>();
    public static FundingServer fundingServer;
    public static boolean showAd;

    /**
     * Result of the string requests below: the reply body, or the error text.
     */
    public interface VolleyCallback {
        void onSuccess(String result);

        void onFail(String result);
    }

    /**
     * Loads the saved language file and, after a process restart, the signed-in user from the
     * session, because no OTP screen has run to set them.
     */
    public Globals(Context context) {
        // This is the only place appContext is set, so a Globals must be created before any
        // request helper or getLanguageFile runs.
        appContext = context.getApplicationContext();
        String languageFile = appContext.getSharedPreferences("LanguageData", Context.MODE_PRIVATE)
                .getString("languageFile", "");
        // With no saved file, languageData is left as it was. A file that fails to parse is only
        // logged.
        if (languageFile.length() > 0) {
            try {
                languageData = new LanguageData(new JSONObject(languageFile));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        HashMap<String, String> user = new Session(appContext).getUserDetails();
        // This only fills gaps: a value already set in this process wins over the session's copy.
        if (userId == null) {
            userId = user.get(Session.KEY_userid);
        }
        if (token == null) {
            token = user.get(Session.KEY_TokenId);
        }
    }

    public static boolean isOnline(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * GET with the params appended as the query string.
     */
    public static void GET(String url, Map<String, String> headers, Map<String, String> params, VolleyCallback cb) {
        // params must not be null. Uri.Builder percent-encodes each pair, e.g. {q: "a b"} gives
        // ?q=a%20b.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        send(new StringRequest(Request.Method.GET, builder.build().toString(), cb::onSuccess, error -> cb.onFail(errorText(error))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }
        });
    }

    /**
     * POST with the params sent as form fields.
     */
    public static void POST(String url, Map<String, String> headers, Map<String, String> params, VolleyCallback cb) {
        send(new StringRequest(Request.Method.POST, url, cb::onSuccess, error -> cb.onFail(errorText(error))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these in UTF-8 as the request body.
                return params;
            }
        });
    }

    /**
     * POST with rawBody as a JSON body. The params are not sent: the body replaces the form.
     */
    public static void POSTRAWDATA(String url, Map<String, String> headers, Map<String, String> params, String rawBody, VolleyCallback cb) {
        send(new StringRequest(Request.Method.POST, url, cb::onSuccess, error -> cb.onFail(errorText(error))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                // rawBody must not be null.
                return rawBody.getBytes(StandardCharsets.UTF_8);
            }
        });
    }

    /**
     * Fetches a language file and saves its "data" object in the "LanguageData" preferences before
     * onSuccess runs, because the callers read it back from there.
     */
    public static void getLanguageFile(int languageId, String languageCode, VolleyCallback cb) {
        JSONObject body = new JSONObject();
        try {
            body.put("language_id", languageId);
            body.put("language_code", languageCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GET_LANGUAGE_DATA, body, response -> {
            try {
                // The status checked here is the one in the JSON body, not the HTTP status.
                if (response.getInt("status_code") == 200) {
                    String data = response.getJSONObject("data").toString();
                    appContext.getSharedPreferences("LanguageData", Context.MODE_PRIVATE).edit()
                            .putString("languageFile", data).commit();
                    cb.onSuccess(data);
                } else {
                    cb.onFail(response.optString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply without a "data" object also ends up here.
                cb.onFail(e.toString());
            }
        }, error -> cb.onFail(errorText(error))) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // These headers are built when Volley sends the request, so whatever token is
                // current at that moment is used.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + token);
                return headers;
            }
        };
        send(request);
    }

    public static String bitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Base64.DEFAULT wraps lines, so the returned text contains newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static String buildRequestUrl(LatLng origin, LatLng dest) {
        // mapsUrl is expected to end with "/". Coordinates print as Java doubles, e.g.
        // origin=12.97,77.59.
        return Constants.mapsUrl + "maps/api/directions/json?origin=" + origin.latitude + "," + origin.longitude
                + "&destination=" + dest.latitude + "," + dest.longitude
                + "&mode=driving&key=YOUR_GOOGLE_MAPS_API_KEY";
    }

    /**
     * Blocking GET for the callers' background threads; returns the body as text.
     */
    public static String requestDirection(String url) throws IOException {
        // This does network I/O on the calling thread; on the main thread Android throws
        // NetworkOnMainThreadException. An HTTP error status makes getInputStream throw
        // IOException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The body is decoded once at the end, so a multi-byte character split across two
            // reads stays whole.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    private static void send(Request<?> request) {
        // Replies are never stored in or served from Volley's cache.
        request.setShouldCache(false);
        // Zero retries, so a failed POST is not sent a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(appContext).addToRequestQueue(request);
    }

    /** The server's body when there is one, since the callers log or show it. */
    private static String errorText(VolleyError error) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            return new String(error.networkResponse.data, StandardCharsets.UTF_8);
        }
        // getMessage() can be null, e.g. for a timeout, so toString() is the last resort.
        return error.getMessage() != null ? error.getMessage() : error.toString();
    }
}
