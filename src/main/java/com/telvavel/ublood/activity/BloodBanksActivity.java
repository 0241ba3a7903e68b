/*
 * Fetches blood banks from the server and shows them in a list. onCreate chooses the endpoint and
 * body from the intent: with fromMenu true the caller's requestObject JSON goes to the search
 * endpoint, otherwise latitude, longitude, blood group and blood type extras are packed into a new
 * body. When online, getBloodBanksData posts that body with the session's bearer token, turns each
 * entry of the reply's data array into a BloodBankData, and hands the list to BloodBankNewAdapter.
 * An empty array shows a dialog that closes the screen, and other failures show a toast or a
 * dialog.
 */
package com.telvavel.ublood.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.R;
import com.telvavel.ublood.adapters.BloodBankNewAdapter;
import com.telvavel.ublood.parsing.BloodBankData;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodBanksActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView imageBack;
    TextView textHeader;
    ProgressBar progressBar;
    ArrayList<BloodBankData> bloodBankList;
    BloodBankNewAdapter adapter;
    /**
     * Both are read from intent extras only on the non-menu path, default to -1 when an extra is
     * absent, and are sent as blood_type and blood_group.
     */
    int bloodType,selectBloodGroupID;
    /**
     * Read only on the non-menu path with 0 as the default, so a missing extra sends 0 for lat or
     * long.
     */
    double latitude,longitude;
    /**
     * Endpoint chosen in onCreate: BLOOD_BANK_SEARCH when fromMenu is true, GET_BLOOD_BANK
     * otherwise.
     */
    String url= "";


    Session session;
    HashMap<String, String> user;
    /**
     * Empty until a session user supplies a tokenid; getHeaders reads it for every request.
     */
    String mtokenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_bank);
        session = new Session(this);
        // user can be null, so the token read is guarded.
        user = session.getUserDetails();
        if (user != null) {
            mtokenid = user.get("tokenid");
        }
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.donorsRecyclerView);
        textHeader = findViewById(R.id.textheader);
        imageBack = findViewById(R.id.imageBack);
        textHeader.setText(Globals.languageData.bloodBanks);

        if(getIntent()!=null){
            JSONObject jsonObject = new JSONObject();
            // On the menu path the whole request body comes from the caller as a JSON string in
            // requestObject, and none of the separate extras below are read.
            if(getIntent().getBooleanExtra("fromMenu",false)){
                try {
                    this.url = Constants.BLOOD_BANK_SEARCH;
                    jsonObject = new JSONObject(getIntent().getStringExtra("requestObject"));
                } catch (JSONException e) {
                    // A requestObject that is not valid JSON is rethrown unchecked, so onCreate
                    // stops here.
                    throw new RuntimeException(e);
                }

            }else{
                this.url = Constants.GET_BLOOD_BANK;
                bloodType = getIntent().getIntExtra("bloodType",-1);
                selectBloodGroupID = getIntent().getIntExtra("bloodGroupId",-1);
                latitude = getIntent().getDoubleExtra("latitude",0);
                longitude = getIntent().getDoubleExtra("longitude",0);


                // A failed put is only printed, and the request still goes out with whatever keys
                // were added before it.
                try {
                    jsonObject.put("lat",latitude);
                    jsonObject.put("long",longitude);
                    jsonObject.put("blood_group",selectBloodGroupID);
                    jsonObject.put("blood_type",bloodType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Offline, no request is made and the progress bar stays hidden, so the list is left
            // empty after the toast.
            if (Globals.isOnline(BloodBanksActivity.this)) {
                progressBar.setVisibility(View.VISIBLE);
                getBloodBanksData(this.url,jsonObject);
            } else {
                Toast.makeText(BloodBanksActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }

        }

        imageBack.setOnClickListener(view -> finish());
    }


    /**
     * POSTs the given body to url with JSON Accept and bearer headers, then turns a status_code
     * 200 reply into adapter rows, or shows a message for the other outcomes.
     */
    private void getBloodBanksData(String url, JSONObject jsonObject) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Hidden first, so it is gone whichever branch or exception follows.
                progressBar.setVisibility(View.GONE);
                try {
                    // Success is judged by the status_code field in the JSON body, not by the HTTP
                    // status.
                    if (response.getInt("status_code") == 200) {
                        try {
                            JSONArray jsonArray = response.getJSONArray("data");
                            // A fresh list on each reply, so rows replace earlier ones rather than
                            // adding to them.
                            bloodBankList = new ArrayList<>();
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    BloodBankData bloodBankData = new BloodBankData();
                                    bloodBankData.setBloodbank_name(data.getString("bloodbank_name"));
                                    bloodBankData.setShort_desc(data.getString("short_desc"));
                                    ArrayList<String> availabilities = new ArrayList<>();

                                    // A missing availablities array throws here and the whole list
                                    // is dropped, with a message, because the catch below wraps
                                    // the entire loop.
                                    for (int j = 0; j < (data.getJSONArray("availablities").length()); j++) {
                                        availabilities.add(data.getJSONArray("availablities").getString(j));
                                    }
                                    bloodBankData.setAvailability(availabilities);
                                    // Coordinates and distance are kept as text; org.json
                                    // getString turns a numeric value such as 2.5 into "2.5",
                                    // while a missing key throws.
                                    bloodBankData.setLatitude(data.getString("latitude"));
                                    bloodBankData.setLongitude(data.getString("longitude"));
                                    bloodBankData.setDistance_in_km(data.getString("distance_in_km"));
                                    bloodBankData.setAddress(data.getString("address"));
                                    bloodBankData.setPhone(data.getString("phone"));
                                    bloodBankData.setEmail(data.getString("email"));
                                    bloodBankList.add(bloodBankData);
                                }

                                // The adapter is created only after every item parses; one bad
                                // item leaves the screen empty, with a message.
                                adapter = new BloodBankNewAdapter(BloodBanksActivity.this, bloodBankList);
                                recyclerView.setAdapter(adapter);
                            } else {


                                // An empty data array shows a non-cancellable dialog whose button
                                // also closes the activity, since there is nothing to list.
                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodBanksActivity.this);
                                builder.setMessage("No Data Found").setCancelable(false)
                                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> {
                                            dialog.cancel();
                                            finish();
                                        });
                                AlertDialog alertDialog = builder.create();
                                alertDialog.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(BloodBanksActivity.this, Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Any other status_code shows the server's message; if that key is
                        // missing, getString throws into the outer catch and nothing is shown.
                        Toast.makeText(BloodBanksActivity.this, response.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // A transport or HTTP error is logged and shown raw in a dialog; unlike the empty
                // case, its button leaves the user on this screen.
                Log.d("Registration", "onResponse: " + error.toString());
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodBanksActivity.this);
                builder.setMessage(error.toString()).setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> {
                            dialog.cancel();
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // Uses the token captured in onCreate; with no session user this is "Bearer "
                // followed by an empty string.
                params.put("Authorization", "Bearer " + mtokenid);
                return params;
            }


        };
        jsonObjectRequest.setShouldCache(false);
        // Max retries is 0, so a failed or timed-out request reaches the error listener once and
        // is never resent.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        // Add the request to the queue of the volley singleton
        VolleySingleton.getInstance(BloodBanksActivity.this).addToRequestQueue(jsonObjectRequest);
    }

}
