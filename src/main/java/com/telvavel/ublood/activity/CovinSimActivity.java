/*
 * Runs a two-step OTP sign-in on one input field and one button, with txnId as the state that
 * picks the step. While txnId is null, a click sends the ten-digit mobile number, and
 * generateOtp's reply sets txnId and relabels the field and button. After that, a click sends the
 * SHA-256 of the typed OTP together with that txnId. Both calls go through send, which shows the
 * progress bar, posts the JSON once without caching, and turns any reply that carries an "error"
 * field into a toast instead of calling the step's handler.
 */
package com.telvavel.ublood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.CovinSimActivityBinding;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in to CoWIN: the field first takes the mobile number, then, once an OTP has been sent,
 * the OTP. The token CoWIN returns becomes Globals.cowinToken and the beneficiaries list opens.
 */
public class CovinSimActivity extends AppCompatActivity {

    CovinSimActivityBinding binding;
    /**
     * CoWIN's transaction id for the OTP just sent; null while the screen still asks for the
     * mobile number.
     */
    String txnId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CovinSimActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The bar is shown only by send while a request is in flight, and both of its callbacks
        // hide it again.
        binding.progressBar.setVisibility(View.GONE);
        binding.textViewMobile.setText(Globals.languageData.homeCowin);
        binding.editTextInputMobile.setHint(Globals.languageData.cowinMobileText);
        binding.buttonGetOTP.setText(Globals.languageData.get_otp);

        binding.imageBack.setOnClickListener(v -> finish());
        // The online check comes first, so no field error is shown while offline. After that, the
        // branch is chosen by txnId, not by what the field holds.
        binding.buttonGetOTP.setOnClickListener(v -> {
            String value = binding.editTextInputMobile.getText().toString().trim();
            if (!Globals.isOnline(this)) {
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            } else if (txnId == null) {
                // Exactly ten digits after trimming: 9876543210 passes, while +919876543210 or
                // 98765 43210 fails.
                if (value.matches("\\d{10}")) {
                    generateOtp(value);
                } else {
                    binding.editTextInputMobile.setError(Globals.languageData.error_valid_mobile_number);
                }
            } else if (value.isEmpty()) {
                binding.editTextInputMobile.setError(Globals.languageData.error_otp);
            } else {
                confirmOtp(value);
            }
        });
    }

    private void generateOtp(String mobile) {
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(Constants.COVIN_GET_OTP, object, response -> {
            // getString throws if the reply has no txnId. send catches the JSONException, so txnId
            // stays null and the screen stays on the mobile-number step.
            txnId = response.getString("txnId");
            // The same field now takes the OTP.
            binding.editTextInputMobile.setText("");
            binding.editTextInputMobile.setHint(Globals.languageData.cowinOTPText);
            binding.buttonGetOTP.setText(Globals.languageData.verify);
        });
    }

    private void confirmOtp(String otp) {
        JSONObject object = new JSONObject();
        try {
            // CoWIN takes the SHA-256 of the OTP, never the OTP itself.
            object.put("otp", sha256(otp));
            // Non-null here, because the click handler calls confirmOtp only once generateOtp's
            // reply has set txnId.
            object.put("txnId", txnId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        send(Constants.COVIN_CONFIRM_OTP, object, response -> {
            // Sent as it is in the "authorization" header by the CoWIN screens.
            Globals.cowinToken = response.getString("token");
            // Finishing after startActivity takes this screen off the back stack, so going back
            // from the beneficiaries list does not return to the OTP field.
            startActivity(new Intent(this, CovinBeneficiariesActivity.class));
            finish();
        });
    }

    /**
     * Lets the reply handlers call throwing JSON getters without a try of their own, because send
     * catches the JSONException.
     */
    interface CowinReply {
        void onReply(JSONObject response) throws JSONException;
    }

    /**
     * Posts to CoWIN; a reply with "error" is shown as a toast, anything else goes to the reply
     * handler.
     */
    private void send(String url, JSONObject body, CowinReply reply) {
        binding.progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            binding.progressBar.setVisibility(View.GONE);
            try {
                // A reply with "error" never reaches the step's handler, so txnId and the token
                // stay as they were and the user can try again.
                if (response.has("error")) {
                    Toast.makeText(this, response.getString("error"), Toast.LENGTH_SHORT).show();
                } else {
                    reply.onReply(response);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // A network or HTTP error shows only the generic message, not the server's text.
            binding.progressBar.setVisibility(View.GONE);
            Toast.makeText(this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        request.setShouldCache(false);
        // Max retries is 0, so each click sends the request once and no retry repeats an OTP call.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Gives the lower-case hex of the SHA-256 digest of the UTF-8 bytes, so 32 bytes become 64
     * characters. %02x keeps the leading zero (byte 0x0a gives "0a") and prints a negative byte
     * unsigned (-1 gives "ff").
     */
    static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
