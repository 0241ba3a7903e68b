package com.telvavel.ublood.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.SimActivityBinding;
import com.telvavel.ublood.parsing.LanguageData;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.parsing.UserData;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: takes a mobile number and a country code, asks the server to send an OTP, then
 * opens ActivityOTP. A user who is still signed in goes straight on to MainActivity (PlasmaActivity
 * after a plasma sign-in).
 */
public class SimActivity extends AppCompatActivity {

    SimActivityBinding binding;
    Session session;
    /**
     * "blood" or the plasma value; ActivityOTP compares it with equalsIgnoreCase, so it is never
     * left null.
     */
    String navigate;
    /**
     * Country codes offered in the spinner; the first one is selected by default.
     */
    static final String[] COUNTRY_CODES = {"+91", "+1", "+44", "+61", "+971"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SimActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Globals is built first because it loads the stored language file into languageData.
        new Globals(this);
        session = new Session(getApplicationContext());

        navigate = getIntent().getStringExtra("navigate");
        if (navigate == null) {
            navigate = "blood";
        }
        // The blood/plasma choice arrives through the "navigate" extra, so the category row of
        // the layout is not used here.
        binding.spnSelelctCategory.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        SharedPreferences sharedPreferences = getSharedPreferences("LanguageData", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("languageFile", "").length() > 0 && Globals.languageData != null) {
            start();
        } else {
            // First run or after logout: English is loaded before any label is shown. If it
            // cannot be loaded the screen stays without labels and without listeners.
            binding.progressBar.setVisibility(View.VISIBLE);
            Globals.getLanguageFile(1, "en", new Globals.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    binding.progressBar.setVisibility(View.GONE);
                    try {
                        String languageData = getSharedPreferences("LanguageData", Context.MODE_PRIVATE).getString("languageFile", "");
                        Globals.languageData = new LanguageData(new JSONObject(languageData));
                        start();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String result) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Goes on to the signed-in part of the app when a session exists, otherwise sets up the phone
     * number form.
     */
    private void start() {
        if (session.isLoggedIn()) {
            HashMap<String, String> user = session.getUserDetails();
            Globals.userId = user.get("userid");
            Globals.token = user.get("tokenid");
            if (Globals.isOnline(this)) {
                binding.progressBar.setVisibility(View.VISIBLE);
                getProfileData(this::openMain);
            } else {
                openMain();
            }
            return;
        }

        binding.text.setText(Globals.languageData.welcome);
        binding.textView.setText(Globals.languageData.reg_mobile_number);
        binding.textView1.setText(Globals.languageData.send_otp_mobile);
        binding.editTextInputMobile.setHint(Globals.languageData.reg_mobile_number);
        binding.buttonGetOTP.setText(Globals.languageData.get_otp);
        // The guidelines line belongs to the plasma sign-in only.
        if (navigate.equalsIgnoreCase("blood")) {
            binding.textCovidGuideLines.setVisibility(View.GONE);
        } else {
            binding.textCovidGuideLines.setText(Globals.languageData.plasma_guidelines);
        }

        ArrayAdapter<String> codeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, COUNTRY_CODES);
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCountryCode.setAdapter(codeAdapter);

        binding.buttonGetOTP.setOnClickListener(v -> {
            String mobile = binding.editTextInputMobile.getText().toString().trim();
            if (mobile.isEmpty()) {
                binding.editTextInputMobile.setError(Globals.languageData.error_mobile_number);
                binding.editTextInputMobile.requestFocus();
                return;
            }
            // Ten digits exactly, the length of a mobile number without its country code.
            if (!mobile.matches("\\d{10}")) {
                binding.editTextInputMobile.setError(Globals.languageData.error_valid_mobile_number);
                binding.editTextInputMobile.requestFocus();
                return;
            }
            if (Globals.isOnline(SimActivity.this)) {
                sendOtp(mobile, (String) binding.spinnerCountryCode.getSelectedItem());
            } else {
                Toast.makeText(SimActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the same "sendotp" body that ActivityOTP sends on resend, and opens ActivityOTP with
     * the number, the code and the navigate value once the server has sent the SMS.
     */
    private void sendOtp(String mobile, String stdCode) {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.buttonGetOTP.setEnabled(false);
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("action", "sendotp");
            requestObject.put("phone", mobile);
            requestObject.put("std_code", stdCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = navigate.equalsIgnoreCase("blood") ? Constants.OTP_VERIFY : Constants.PLASMA_OTP_VERIFY;
        JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, url, requestObject,
                response -> {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.buttonGetOTP.setEnabled(true);
                    try {
                        if (response.getInt("status_code") == 200) {
                            Toast.makeText(getApplicationContext(), response.getJSONObject("success").getString("message"), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SimActivity.this, ActivityOTP.class);
                            intent.putExtra("mobile_number", mobile);
                            // The key is spelled "countru_code" because ActivityOTP reads it so.
                            intent.putExtra("countru_code", stdCode);
                            intent.putExtra("navigate", navigate);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    binding.progressBar.setVisibility(View.GONE);
                    binding.buttonGetOTP.setEnabled(true);
                    Toast.makeText(getApplicationContext(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        postRequest.setShouldCache(false);
        // One attempt only, so a slow reply cannot make the server send a second SMS.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(postRequest);
    }

    /**
     * Loads the profile into Globals.userData, as ActivityOTP does after a sign-in, because the
     * home screen and the request form read it; then runs next whatever the reply. Also used by
     * RegistrationActivity, whose profile had no name or blood group before sign-up.
     */
    static void getProfileData(Runnable next) {
        JSONObject requestObject = new JSONObject();
        try {
            requestObject.put("user_id", Globals.userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HashMap<String, String> headersMap = new HashMap<>();
        headersMap.put("Accept", "application/json");
        headersMap.put("Authorization", "Bearer " + Globals.token);
        Globals.POSTRAWDATA(Constants.Get_Profile_Details, headersMap, new HashMap<>(), requestObject.toString(), new Globals.VolleyCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("status_code") == 200) {
                        Globals.userData = new UserData(object.getJSONObject("data"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                next.run();
            }

            @Override
            public void onFail(String result) {
                next.run();
            }
        });
    }

    private void openMain() {
        binding.progressBar.setVisibility(View.GONE);
        startActivity(new Intent(SimActivity.this, session.isPlasmaUser() ? PlasmaActivity.class : MainActivity.class));
        finish();
    }
}
