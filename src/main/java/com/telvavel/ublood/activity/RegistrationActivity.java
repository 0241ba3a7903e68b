/*
 * Collects a new user's sign-up details, checks them and posts them to the server as one JSON
 * request. The pickers and listeners fill the fields dob, selectedBloodGroupId, strAddress,
 * latitude and longitude, and signUp reads them when the submit button passes every check. Blood
 * group names come from the shared Globals lists, which bloodGroupData fills only when they are
 * empty. Place suggestions come from autocomplete, which the adapter's filter calls off the main
 * thread. Picking a suggestion geocodes it into coordinates, and a successful sign-up passes
 * openThanks on as the callback that ends this screen.
 */
package com.telvavel.ublood.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.databinding.ActivityRegistrationBinding;
import com.telvavel.ublood.parsing.BloodGroups;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up form for a new blood user: name, date of birth, blood group, address (with place
 * suggestions) and an optional referral code. A successful sign-up reloads the profile and shows
 * ThanksRegistrationActivity.
 */
public class RegistrationActivity extends AppCompatActivity {

    ActivityRegistrationBinding binding;
    /**
     * Read from the "mobileNumber" extra and sent as "phone"; if the extra is absent this stays
     * null and the key is left out of the request.
     */
    String mobileNumber;
    /**
     * Set only when a suggestion is picked, so typed text alone does not pass the check.
     */
    String strAddress = "";
    /**
     * Empty until the date dialog sets it; the submit check uses emptiness to mean no date was
     * picked.
     */
    String dob = "";
    /**
     * -1 means no group picked yet; it stays -1 if the blood group list never loads, so submit is
     * then always stopped at the blood group check.
     */
    int selectedBloodGroupId = -1;
    /**
     * Stay null when the geocoder finds no match; JSONObject.put then leaves the keys out.
     */
    Double latitude, longitude;
    /**
     * Holds the last picked date, so reopening the dialog starts on it; before any pick it is the
     * current date.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegistrationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mobileNumber = getIntent().getStringExtra("mobileNumber");

        binding.textRegistrationTitle.setText(Globals.languageData.registrationHeader);
        binding.textReg.setText(Globals.languageData.registration_title);
        binding.firstNameLayout.setHint(Globals.languageData.reg_first_name);
        binding.lastNameLayout.setHint(Globals.languageData.reg_last_name);
        binding.dateLayout.setHint(Globals.languageData.date_birth);
        binding.bloodLayout.setHint(Globals.languageData.select_blood_group);
        binding.addressLayout.setHint(Globals.languageData.validation_location);
        binding.edtReferralCode.setHint(Globals.languageData.referral_code);
        // The layout has no tick box: signing up is the agreement, and this line says so.
        binding.chkTermsCondition.setText(Globals.languageData.signupAgree);
        binding.termsConditions.setText(Globals.languageData.terms_conditions);
        binding.textAnd.setText(" " + Globals.languageData.and + " ");
        binding.privacyPolicy.setText(Globals.languageData.nav_privacy_policy);
        binding.btnRegistration.setText(Globals.languageData.submit);

        // Date and blood group are pickers: no keyboard, a tap opens the dialog or the list.
        binding.editCalendarDate.setInputType(InputType.TYPE_NULL);
        binding.editCalendarDate.setKeyListener(null);
        binding.editCalendarDate.setFocusable(false);
        binding.bloodGroup.setInputType(InputType.TYPE_NULL);
        binding.bloodGroup.setKeyListener(null);
        binding.bloodGroup.setFocusable(false);

        binding.imageBack.setOnClickListener(v -> finish());

        binding.editCalendarDate.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
                // The picker's month is zero-based, as Calendar's is, so it is stored unchanged;
                // picking 5 March 1990 gives month 2 here and dob "1990-03-05" after formatting.
                myCalendar.set(year, month, dayOfMonth);
                // Locale.US keeps the digits ASCII whatever the device language.
                dob = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.getTime());
                binding.editCalendarDate.setText(dob);
            }, myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // A birth date cannot lie in the future.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        });

        // Reuses the list another screen already loaded; offline with an empty list, the field
        // gets no adapter at all.
        if (Globals.bloodGroupsArrayList.size() > 0) {
            bloodGroupDropDown();
        } else if (Globals.isOnline(this)) {
            bloodGroupData();
        }

        binding.reqsAddress.setAdapter(new GooglePlacesAutocompleteAdapter(this, R.layout.list_item));
        binding.reqsAddress.setOnItemClickListener((parent, view, position, id) -> {
            // The stored address is the suggestion text itself, which addressPostal then looks up.
            strAddress = (String) parent.getItemAtPosition(position);
            binding.reqsAddress.setText(strAddress);
            binding.reqsAddress.setSelection(strAddress.length());
            addressPostal();
            // Closing the keyboard after a pick leaves the filled form visible.
            ApplicationController.getInstance().getKeyBoardManager().closeKeyboard(binding.reqsAddress);
        });

        binding.termsConditions.setOnClickListener(v -> showPage("https://www.donorapp.example/m/terms-of-service"));
        binding.privacyPolicy.setOnClickListener(v -> showPage("https://www.donorapp.example/m/privacy-policy"));

        binding.btnRegistration.setOnClickListener(v -> {
            if (!Globals.isOnline(this)) {
                Toast.makeText(this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            // Checked in screen order; only the first failure is reported.
            if (binding.editFirstName.getText().toString().trim().isEmpty()) {
                binding.editFirstName.setError(Globals.languageData.error_first_name);
                binding.editFirstName.requestFocus();
                return;
            }
            if (binding.editLastName.getText().toString().trim().isEmpty()) {
                binding.editLastName.setError(Globals.languageData.error_last_name);
                binding.editLastName.requestFocus();
                return;
            }
            if (dob.isEmpty()) {
                Toast.makeText(this, Globals.languageData.error_dob, Toast.LENGTH_SHORT).show();
                return;
            }
            if (selectedBloodGroupId == -1) {
                Toast.makeText(this, Globals.languageData.error_blood_group, Toast.LENGTH_SHORT).show();
                return;
            }
            // Empty text and text that was typed but never picked get different messages; only the
            // second check looks at strAddress.
            if (binding.reqsAddress.getText().toString().isEmpty()) {
                binding.reqsAddress.setError(Globals.languageData.error_location);
                binding.reqsAddress.requestFocus();
                return;
            }
            if (strAddress.isEmpty()) {
                binding.reqsAddress.setError(Globals.languageData.select_correct_address);
                binding.reqsAddress.requestFocus();
                return;
            }
            signUp();
        });
    }

    /**
     * Shows the terms or the privacy page in a full-screen dialog, as the request form does.
     */
    private void showPage(String url) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.activity_about_us);
        WebView webView = dialog.findViewById(R.id.webview);
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        // Links open inside the dialog instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        dialog.show();
        dialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    private void bloodGroupDropDown() {
        ArrayList<String> bloodList = new ArrayList<>();
        for (BloodGroups bloodGroups : Globals.bloodGroupsArrayList) {
            bloodList.add(bloodGroups.bloodGroupName);
        }
        // The names keep the order of Globals.bloodGroupsArrayList, so they line up with the ids
        // matched below.
        binding.bloodGroup.setAdapter(new ArrayAdapter<>(this, R.layout.item_blood_group, bloodList));
        binding.bloodGroup.setOnClickListener(v -> binding.bloodGroup.showDropDown());
        // The id is found by the picked name, as the request form does.
        binding.bloodGroup.setOnItemClickListener((parent, view, position, id) -> {
            String name = (String) parent.getItemAtPosition(position);
            // The loop does not stop at a match, so if two names differ only in case the later
            // entry's id wins.
            for (BloodGroups bloodGroups : Globals.bloodGroupsArrayList) {
                if (bloodGroups.bloodGroupName.equalsIgnoreCase(name)) {
                    selectedBloodGroupId = bloodGroups.id;
                }
            }
        });
    }

    /**
     * Fills the shared blood group list when no other screen has fetched it yet.
     */
    private void bloodGroupData() {
        JSONObject params = new JSONObject();
        try {
            JSONArray metaData = new JSONArray();
            // The request body becomes {"metaData":["bloodgroups"]}, and the answer's "data"
            // object carries an array under the same name.
            metaData.put("bloodgroups");
            params.put("metaData", metaData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.dropdowns, params, response -> {
            try {
                if (response.getInt("status_code") == 200) {
                    JSONArray array = response.getJSONObject("data").getJSONArray("bloodgroups");
                    // The map and the list are built fresh and replace the shared ones, so other
                    // screens see the new groups too.
                    Globals.bloodGroupHashMap = new HashMap<>(array.length());
                    Globals.bloodGroupsArrayList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        BloodGroups bloodGroups = new BloodGroups(array.getJSONObject(i));
                        Globals.bloodGroupHashMap.put(bloodGroups.bloodGroupName, bloodGroups.id);
                        Globals.bloodGroupsArrayList.add(bloodGroups);
                    }
                    // The dropdown is set up only after the list is full, since it copies the
                    // names once.
                    bloodGroupDropDown();
                } else {
                    // On this endpoint a failure message sits at the top level, not under an
                    // "error" object as in signUp.
                    Toast.makeText(this, response.getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> Log.d("Registration", "onResponse: " + error.toString())) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // No retries are made, and Volley passes the 0 timeout on to HttpURLConnection, which
        // reads 0 as no time limit.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void signUp() {
        JSONObject params = new JSONObject();
        try {
            params.put("action", "signup");
            // The user id and the bearer token come from Globals, so they must be set before this
            // screen submits.
            params.put("user_id", Globals.userId);
            params.put("phone", mobileNumber);
            params.put("first_name", binding.editFirstName.getText().toString().trim());
            params.put("last_name", binding.editLastName.getText().toString().trim());
            params.put("dob", dob);
            params.put("blood_group", selectedBloodGroupId);
            params.put("address", strAddress);
            // signUp sends whatever coordinates are set when it runs; an answer from the geocoder
            // that arrives later is not sent.
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("referral_code", binding.edtReferralCode.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Disabling the button stops a second tap from sending another sign-up while this one is
        // in flight; both callbacks turn it back on.
        binding.btnRegistration.setEnabled(false);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.CreateUser, params, response -> {
            binding.btnRegistration.setEnabled(true);
            try {
                if (response.getInt("status_code") == 200) {
                    // A success carries its message under a "success" object, a failure under an
                    // "error" object.
                    Toast.makeText(getApplicationContext(), response.getJSONObject("success").getString("message"), Toast.LENGTH_SHORT).show();
                    // The thanks screen opens only through this callback, after the profile call
                    // calls back.
                    SimActivity.getProfileData(this::openThanks);
                } else {
                    Toast.makeText(getApplicationContext(), response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            binding.btnRegistration.setEnabled(true);
            Toast.makeText(getApplicationContext(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + Globals.token);
                return headers;
            }
        };
        request.setShouldCache(false);
        // Sent once: a retry could sign the same user up twice.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1f));
        VolleySingleton.getInstance(this).addToRequestQueue(request);
    }

    private void openThanks() {
        startActivity(new Intent(this, ThanksRegistrationActivity.class));
        // Finishing removes the form from the back stack, so Back from the thanks screen does not
        // return to it.
        finish();
    }

    /**
     * Turns the picked address into coordinates; with no match they stay as they were. From API
     * 33 the lookup answers through a listener, which does not hold up the main thread.
     */
    private void addressPostal() {
        Geocoder geocoder = new Geocoder(this);
        if (Build.VERSION.SDK_INT >= 33) {
            // The listener may run off the main thread, so the fields are set on the UI thread,
            // where signUp reads them.
            geocoder.getFromLocationName(strAddress, 1, addresses -> runOnUiThread(() -> setLocation(addresses)));
        } else {
            try {
                // This call blocks until the geocoder answers; an IOException leaves the
                // coordinates unchanged.
                setLocation(geocoder.getFromLocationName(strAddress, 1));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Closes the suggestion list that picking the text could otherwise leave open.
        binding.reqsAddress.dismissDropDown();
    }

    private void setLocation(List<Address> addresses) {
        // Only the first match is used; the lookup asks for at most one, and null or an empty list
        // leaves the earlier values.
        if (addresses != null && !addresses.isEmpty()) {
            latitude = addresses.get(0).getLatitude();
            longitude = addresses.get(0).getLongitude();
        }
    }

    /**
     * It keeps its own resultList instead of the ArrayAdapter's storage, so getCount and getItem
     * are overridden to read it. As an inner class it can call the activity's autocomplete.
     */
    class GooglePlacesAutocompleteAdapter extends ArrayAdapter<String> implements Filterable {

        private ArrayList<String> resultList;

        public GooglePlacesAutocompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // Before the first results, or after a failed lookup, the list is null and the
            // dropdown shows no rows.
            return resultList == null ? 0 : resultList.size();
        }

        @Override
        public String getItem(int index) {
            // The caller must pass an index below getCount; a null list would throw here.
            return resultList.get(index);
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // A null constraint returns empty results, so publishResults sets the list to
                    // null and clears the dropdown.
                    if (constraint != null) {
                        // Runs on the filter thread, so the blocking lookup does not stall the UI;
                        // the list reaches resultList on the main thread, in publishResults.
                        ArrayList<String> list = autocomplete(constraint.toString());
                        filterResults.values = list;
                        // autocomplete returns null on a network error, which counts as zero
                        // results.
                        filterResults.count = list == null ? 0 : list.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // The values are the ArrayList put there by performFiltering, so the cast
                    // holds.
                    resultList = results == null ? null : (ArrayList<String>) results.values;
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        // With no results the old rows are dropped, not redrawn.
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
    }

    /**
     * Place suggestions for the typed text, restricted to India as on the request form; null on
     * a network failure.
     */
    private ArrayList<String> autocomplete(String input) {
        // Stays null if the JSON cannot be read at all; a failure part way through the predictions
        // returns the items read before it.
        ArrayList<String> resultList = null;
        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();
        try {
            // URLEncoder turns spaces into "+", so "New Delhi" is sent as "New+Delhi". The Charset
            // overload needs API 33, and the older overload's UnsupportedEncodingException is an
            // IOException, caught below.
            String url = Constants.mapsUrl + "maps/api/place/autocomplete/json?key=" + "YOUR_PLACES_API_KEY" + "&components=country:IN" + "&input=" + (Build.VERSION.SDK_INT >= 33
                    ? URLEncoder.encode(input, StandardCharsets.UTF_8)
                    : URLEncoder.encode(input, "UTF-8"));
            conn = (HttpURLConnection) new URL(url).openConnection();
            // getInputStream throws an IOException when the server answers with an error status,
            // which ends here with null.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());
            int read;
            char[] buff = new char[1024];
            // Reads in 1024-char chunks until the stream ends, appending only the chars actually
            // read.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        } catch (IOException e) {
            Log.e("Registration", "Error connecting to Places API", e);
            return null;
        } finally {
            // The connection is released on both paths; conn is null only if opening the URL
            // failed.
            if (conn != null) {
                conn.disconnect();
            }
        }
        try {
            // Each prediction's "description" becomes one suggestion row, in the server's order.
            JSONArray predsJsonArray = new JSONObject(jsonResults.toString()).getJSONArray("predictions");
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                resultList.add(predsJsonArray.getJSONObject(i).getString("description"));
            }
        } catch (JSONException e) {
            Log.e("Registration", "Cannot process JSON results", e);
        }
        return resultList;
    }
}
