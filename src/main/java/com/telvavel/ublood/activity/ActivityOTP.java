/*
 * Verifies a phone number with a 4-digit one-time code, for the blood or the plasma flow chosen by
 * the "navigate" extra. The code is either typed into the pin view or read automatically: an
 * SmsReceiver registered for the SMS Retriever broadcast calls onOTPReceived, which takes the
 * first run of digits and submits it. On success, verifyOtp stores the user id and token in
 * Globals and the Session, then getProfileData loads the profile. The blood flow then posts the
 * FCM token through postTokenId before LanguageActivity opens, while the plasma flow opens
 * LanguageActivity directly. The receiver is unregistered and nulled after a code arrives, on stop
 * and on destroy, and a new one is registered on each resend.
 */
package com.telvavel.ublood.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.goodiebag.pinview.Pinview;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.SmsReceiver;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal"})
public class ActivityOTP extends Activity implements SmsReceiver.OTPReceiveListener {
    Pinview pinview;
    Button submit;
    // stdCode comes from the "countru_code" extra and is sent only when a code is resent.
    String otpRecieved, mobileNumber, activityName, stdCode;
    private ProgressBar progressBar;
    TextView textView, resendOtp;
    Session session;
    // Copied from a successful verify response and passed on to LanguageActivity.
    boolean isUserSignedUp, isPlasmaDonor, isLoggedAttempts;
    double lati, longt;
    // Gates showTimer. It starts true so the first countdown runs from onCreate, is cleared when a
    // countdown finishes, and is set again by each resend response.
    boolean isTimer = true;
    // Null means no receiver is registered; each unregister path here either nulls it or replaces
    // it at once.
    private SmsReceiver smsReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        progressBar = findViewById(R.id.progressBar);
        mobileNumber = getIntent().getStringExtra("mobile_number");
        stdCode = getIntent().getStringExtra("countru_code");
        // A value of "blood" (compared ignoring case) selects the blood endpoints, and any other
        // value selects plasma. The extra must not be null, since every branch calls
        // equalsIgnoreCase on it.
        activityName = getIntent().getStringExtra("navigate");

        pinview = findViewById(R.id.pinview);
        textView = findViewById(R.id.textView);
        resendOtp = findViewById(R.id.resendotp);
        session = new Session(this);

        // Registered before the countdown starts, so a code arriving right after the screen opens
        // is still caught.
        initSmsVerifyCatcher();
        textView.setText(Html.fromHtml("<font color=#000000>OTP has been sent to </font>" + "<font color=#A41E21><big>" + mobileNumber + " </big></font> <font color=#000000> via SMS</font>"));
        showTimer();

        submit = findViewById(R.id.buttonGetOTP);
        submit.setOnClickListener(v -> {
            String otpValue = pinview.getValue();

            // Connectivity is checked first, then the length: "123" shows error_otp, while "1234"
            // is sent to verifyOtp.
            if (Globals.isOnline(ActivityOTP.this)) {
                if (otpValue.length() == 4) {
                    verifyOtp(otpValue);
                } else {
                    Toast.makeText(getApplicationContext(), Globals.languageData.error_otp, Toast.LENGTH_LONG).show();
                }
            } else
                Toast.makeText(ActivityOTP.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        });

        resendOtp.setOnClickListener(v -> {
            // Registers a fresh receiver and restarts the SMS Retriever before resending, since
            // the old receiver is unregistered after a code arrives or on stop; one still
            // registered (no SMS yet, or the retriever timed out) is unregistered first.
            if (smsReceiver != null) {
                unregisterReceiver(smsReceiver);
            }
            initSmsVerifyCatcher();
            if (Globals.isOnline(ActivityOTP.this)) {
                if (pinview.getValue().length() > 0) {
                    pinview.clearValue();
                }
                OtpGeneration();
            } else {
                Toast.makeText(ActivityOTP.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });

        // The FCM token arrives asynchronously. postTokenId reads Globals.fcmToken, so it sends
        // this token only if this callback has already run. The token is also kept in the
        // "FCM_TOKEN" preferences under "token".
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w("fcm", "Fetching FCM registration token failed", task.getException());
                        return;
                    }
// Get new FCM registration token  //
                    Globals.fcmToken = task.getResult();
                    SharedPreferences preferences = getSharedPreferences("FCM_TOKEN", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("token", task.getResult());
                    editor.apply();
                });
    }

    // Counts 30 s in 1 s ticks and shows whole seconds left on the resend label; for example,
    // 12500 ms left shows " 12". When the count ends, the label goes back to the resend_otp
    // string.
    private void showTimer() {
        if (isTimer) {
            new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    resendOtp.setText(" " + millisUntilFinished / 1000);
                }

                public void onFinish() {
                    isTimer = false;
                    resendOtp.setText(getResources().getString(R.string.resend_otp));
                }
            }.start();
        }
    }

    /*Start here initialize SMS listen*/
    private void initSmsVerifyCatcher() {

        // A new receiver is made on every call, so the one registered here is always the current
        // smsReceiver.
        smsReceiver = new SmsReceiver();
        smsReceiver.setOTPListener(this);


        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Both branches require the broadcaster to hold SmsRetriever.SEND_PERMISSION. From API 26
        // the flags overload is reached through ApiLevelHelper, which is marked as needing that
        // level; older devices use the four-argument overload.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiLevelHelper.registerReceiver(this, smsReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            this.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }

        SmsRetrieverClient client = SmsRetriever.getClient(this);

        // Starts listening for one matching SMS. Both result listeners are empty, so a failed
        // start goes unreported and only manual entry remains.
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
// API successfully started
        });

        task.addOnFailureListener(e -> {
// Fail to start API
        });
    }

    // Asks the server to send a new code. Any parsed response hides the progress bar and restarts
    // the countdown before the server's success or error message is toasted. A network error only
    // hides the progress bar.
    private void OtpGeneration() {
        progressBar.setVisibility(View.VISIBLE);
        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("action", "sendotp");
            requestObject.put("phone", mobileNumber);
            requestObject.put("std_code", stdCode);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        // Sending and verifying use the same endpoint; the two request bodies differ only in the
        // "action" field.
        String url = activityName.equalsIgnoreCase("blood") ? Constants.OTP_VERIFY : Constants.PLASMA_OTP_VERIFY;
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, requestObject,
                response -> {
                    try {
                        progressBar.setVisibility(View.GONE);
                        isTimer = true;
                        showTimer();
                        int success_code = response.getInt("status_code");
                        if (success_code == 200) {

                            JSONObject success = response.getJSONObject("success");
                            String message = success.getString("message");
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        } else {

                            JSONObject error = response.getJSONObject("error");
                            String failedMsg = error.getString("message");
                            Toast.makeText(getApplicationContext(), failedMsg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> progressBar.setVisibility(View.GONE)) {
        };
        postRequest.setShouldCache(false);
        // Zero retries, so one failed attempt ends the request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(postRequest);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Unregistering twice throws IllegalArgumentException, so the field is nulled to keep
        // onDestroy and onOTPReceived from trying again. Coming back to the screen does not
        // register a new receiver; only a resend does.
        super.onStop();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Covers a receiver that is still registered at destroy time, with the same null guard as
        // onStop.
        super.onDestroy();
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }
    /*Stop here initialize SMS listen*/

    private void verifyOtp(String otp) {
        // Sends the code with is_plasma_donor set to 0 for the blood flow and 1 otherwise, to the
        // same URL that OtpGeneration uses.
        progressBar.setVisibility(View.VISIBLE);
        JSONObject requestObject = new JSONObject();

        try {
            requestObject.put("action", "verify");
            requestObject.put("phone", mobileNumber);
            requestObject.put("otp", otp);
            if (activityName.equalsIgnoreCase("blood")) {
                requestObject.put("is_plasma_donor", 0);
            } else {
                requestObject.put("is_plasma_donor", 1);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        String url = activityName.equalsIgnoreCase("blood") ? Constants.OTP_VERIFY : Constants.PLASMA_OTP_VERIFY;

        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, requestObject,
                response -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        // The fields are read in order, so a missing key stops the handler
                        // partway. For example, without "address_details", Globals.userId and
                        // Globals.token are already set, but no session is saved and no profile is
                        // requested.
                        int success_code = response.getInt("status_code");
                        if (success_code == 200) {
                            isUserSignedUp = response.getBoolean("is_user_signup");
                            isPlasmaDonor = response.getBoolean("is_plasma_donor");
                            isLoggedAttempts = response.getBoolean("is_logged_attempts");
                            JSONObject success = response.getJSONObject("success");
                            JSONObject data = response.getJSONObject("data");
                            Globals.userId = data.getString("user_id");
                            Globals.token = data.getString("access_token");
                            // The phone number from the server replaces the one from the intent
                            // and is the value passed on to LanguageActivity.
                            mobileNumber = data.getString("phone");
                            JSONObject addressDetails = data.getJSONObject("address_details");
                            lati = addressDetails.getDouble("latitude");
                            longt = addressDetails.getDouble("longitude");
                            // The login is saved before the profile request, so it persists even
                            // if that request fails.
                            session.createLoginSession(Globals.userId, Globals.token, mobileNumber,
                                    0, lati, longt, isUserSignedUp);

                            // The plasma flag marks the plasma sign-in, which SimActivity
                            // reopens; a blood login always stores false, false.
                            if (!activityName.equalsIgnoreCase("blood")) {
                                session.plasmaUser(true, isLoggedAttempts);
                            } else {
                                session.plasmaUser(false, false);
                            }
                            String message = success.getString("message");
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                            // Continues the chain; this screen closes only after getProfileData or
                            // postTokenId navigates.
                            getProfileData();

                        } else {
                            JSONObject error = response.getJSONObject("error");
                            String failedMsg = error.getString("message");
                            Toast.makeText(getApplicationContext(), failedMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                },
                error -> progressBar.setVisibility(View.GONE)) {
        };
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                0,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(postRequest);
    }

    // Registers the FCM token for the signed-in user, with the bearer token from verifyOtp. Any
    // parsed response opens LanguageActivity and closes this screen before the status code is
    // checked, so a non-200 status is only logged. A network error is only logged and leaves the
    // user on this screen.
    private void postTokenId() {
        JSONObject object = null;

        try {
            object = new JSONObject();
            object.put("user_id", Globals.userId);
            object.put("device_type", 2);
            object.put("device_id", Globals.fcmToken);
        } catch (Exception e) {
            e.printStackTrace();
        }

        @SuppressWarnings("ConstantConditions")
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Constants.NOTIFICATION_SENDER, object,
                response -> {
                    try {
                        progressBar.setVisibility(View.GONE);
                        // The extras match those in the plasma branch of getProfileData, so
                        // LanguageActivity gets the same inputs from both flows.
                        Intent intent = new Intent(this, LanguageActivity.class);
                        intent.putExtra("userSigned", isUserSignedUp);
                        intent.putExtra("plasmaSigned", isPlasmaDonor);
                        intent.putExtra("mobileNumber", mobileNumber);
                        intent.putExtra("back", false);
                        intent.putExtra("navigate", activityName);
                        startActivity(intent);
                        finish();
                        int resCode = response.getInt("status_code");
                        if (resCode == 200) {
                            Log.d("Device Token >> ", String.valueOf(response));
                        } else {
                            JSONObject errObj = response.getJSONObject("error");
                            String errMsg = errObj.getString("message");
                            Log.d("Token error>> ", errMsg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }, error -> Log.d("Registration", "onResponse: " + error.toString())) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + Globals.token);
                return params;
            }
        };
        postRequest.setShouldCache(false);
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);
    }

    // Loads the profile for Globals.userId from the blood or plasma endpoint. Only a 200 status
    // stores Globals.userData, but the flow moves on after any status that parses, so a non-200
    // reply proceeds without profile data. A failed request or an unparsable body leaves the user
    // on this screen.
    @SuppressWarnings("UnusedAssignment")
    public void getProfileData() {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("user_id", Globals.userId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = activityName.equalsIgnoreCase("blood") ? Constants.Get_Profile_Details : Constants.PLASMA_Profile_Details;

        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Accept", "application/json");
        headersMap.put("Authorization", "Bearer " + Globals.token);
        HashMap<String, String> params = new HashMap<>();

        Globals.POSTRAWDATA(url, headersMap, params, requestObject.toString(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    int status_code = object.getInt("status_code");
                    if (status_code == 200) {
                        JSONObject jsonObject = object.getJSONObject("data");
                        Globals.userData = new UserData(jsonObject);
                    }
                    if (activityName.equalsIgnoreCase("blood")) {
                        postTokenId();
                    } else {
                        Intent intent = new Intent(ActivityOTP.this, LanguageActivity.class);
                        intent.putExtra("userSigned", isUserSignedUp);
                        intent.putExtra("plasmaSigned", isPlasmaDonor);
                        intent.putExtra("mobileNumber", mobileNumber);
                        intent.putExtra("back", false);
                        intent.putExtra("navigate", activityName);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onOTPReceived(String otp) {

        // Takes the first run of digits in the message; for example, "Your OTP is 4821 for sign
        // in" yields "4821". This value is shown and verified without the four-digit length check
        // that the submit button applies.
        if (otp != null) {

            Pattern pattern = Pattern.compile("\\d+");
            Matcher matcher = pattern.matcher(otp);
            if (matcher.find()) {
                otpRecieved = matcher.group(0);
                if (otpRecieved != null) {
                    pinview.setValue(otpRecieved);
                    if (Globals.isOnline(ActivityOTP.this)) {
                        verifyOtp(otpRecieved);
                    } else {
                        Toast.makeText(ActivityOTP.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        // Runs whether or not a code was found, including for a null message, so each registration
        // handles at most one SMS.
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }

    @Override
    public void onOTPTimeOut() {
        Toast.makeText(ActivityOTP.this, Globals.languageData.otp_time_out, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOTPReceivedError(String error) {
        Toast.makeText(ActivityOTP.this, Globals.languageData.otp_error + " : " + error, Toast.LENGTH_SHORT).show();
    }
}
