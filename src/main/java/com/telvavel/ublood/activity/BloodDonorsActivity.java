/*
 * Lists the donors who accepted one blood request and lets the requester confirm, donor by donor,
 * whether blood was received. onCreate takes an Openrequest and the static fromClosed flag from
 * the intent and, if online, getDonorData posts its user and request ids and flattens the reply's
 * accepted_donors arrays into acceptedDonorArrayList for DonorsAdapter. donateData takes a
 * position in that list, asks for confirmation, stores the received flag on the item and calls
 * uploadDonatedData, which sends that donor's status; showAlert then reports the result and closes
 * the screen. Both requests carry the session token as a bearer header, and network errors are
 * only logged.
 */
package com.telvavel.ublood.activity;

import android.app.AlertDialog;
import android.content.Intent;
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
import com.telvavel.ublood.adapters.DonorsAdapter;
import com.telvavel.ublood.parsing.AcceptedDonor;
import com.telvavel.ublood.parsing.Openrequest;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BloodDonorsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView imageBack;
    TextView textHeader, textBloodDonor;

    Openrequest request;
    /**
     * Static, so the last value read by any instance is what other code sees; it is true when the
     * extra is absent.
     */
    public static boolean fromClosed;

    ProgressBar progressBar;
    /**
     * Null until getDonorData gets a 200 reply; donateData and uploadDonatedData index it by
     * position.
     */
    ArrayList<AcceptedDonor> acceptedDonorArrayList;

    DonorsAdapter adapter;

    Session session;
    HashMap<String, String> user;
    /**
     * Empty unless the session user has a tokenid; every request here sends it as a bearer token.
     */
    String mtokenid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_donor);

        session = new Session(this);
        user = session.getUserDetails();

        if (user != null) {
            mtokenid = user.get("tokenid");
        }

        textHeader = findViewById(R.id.textheader);
        textBloodDonor = findViewById(R.id.textBloodDonor);
        recyclerView = findViewById(R.id.donorsRecyclerView);
        progressBar = findViewById(R.id.progressBar);
        imageBack = findViewById(R.id.imageBack);

        textHeader.setText(Globals.languageData.bloodDonors);
        // Built from two localized strings joined by one space.
        textBloodDonor.setText(Globals.languageData.accepted + " " + Globals.languageData.bloodDonors);
        if (getIntent() != null) {
            // request supplies the user_id and request_id for both network calls below.
            request = (Openrequest) getIntent().getSerializableExtra("request");
            fromClosed = getIntent().getBooleanExtra("fromClosed", true);

            // Offline, nothing is fetched and the progress bar stays hidden.
            if (Globals.isOnline(BloodDonorsActivity.this)) {
                progressBar.setVisibility(View.VISIBLE);
                getDonorData();
            } else {
                Toast.makeText(BloodDonorsActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
            }
        }


        imageBack.setOnClickListener(view -> finish());
    }


    /**
     * Asks the transactions endpoint for this request's donor records and shows every accepted
     * donor in one list.
     */
    private void getDonorData() {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("user_id", request.getUserId());
            mJson.put("request_id", request.getRequestid());

        } catch (Exception e) {
            e.printStackTrace();
        }


        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_TRANSACTIONS, mJson,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressBar.setVisibility(View.GONE);
                        try {

                            // Status comes from the body's status_code: 200 lists donors, 201 ends
                            // the session, anything else shows error.message.
                            int statusCode = response.getInt("status_code");
                            if (statusCode == 200) {
                                JSONArray jsonArray = response.getJSONArray("data");
                                acceptedDonorArrayList = new ArrayList<>();
                                // An empty data array sets no adapter, so the list stays blank
                                // with no message.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject data = jsonArray.getJSONObject(i);
                                        // Donors from every data item go into one flat list in
                                        // order, so two items holding 2 and 3 donors give
                                        // positions 0 to 4.
                                        JSONArray data_array = data.getJSONArray("accepted_donors");
                                        for (int j = 0; j < data_array.length(); j++) {
                                            JSONObject donor_object = data_array.getJSONObject(j);
                                            AcceptedDonor acceptedDonor = new AcceptedDonor();
                                            acceptedDonor.setRequestId(donor_object.getInt("request_id"));
                                            acceptedDonor.setProfilePic(donor_object.getString("profile_pic"));
                                            acceptedDonor.setUbcode(donor_object.getString("ub_code"));
                                            acceptedDonor.setUserId(donor_object.getInt("user_id"));
                                            acceptedDonor.setName(donor_object.getString("name"));
                                            acceptedDonor.setPhone(donor_object.getString("phone"));
                                            acceptedDonor.setBloodGroup(donor_object.getString("blood_group"));
                                            acceptedDonor.setAddress(donor_object.getString("address"));
                                            // Flags must be JSON booleans or the strings
                                            // "true"/"false"; anything else throws, and the catch
                                            // below drops the whole reply.
                                            acceptedDonor.setAccept(donor_object.getBoolean("is_accept"));
                                            acceptedDonor.setDonate(donor_object.getBoolean("is_donate"));
                                            acceptedDonor.setCancelled(donor_object.getBoolean("is_cancelled"));
                                            acceptedDonor.setReceived(donor_object.getBoolean("is_recived"));
                                            acceptedDonorArrayList.add(acceptedDonor);

                                        }
                                    }
                                    // The adapter is attached only after the full list is built,
                                    // so a parse error leaves the screen empty.
                                    adapter = new DonorsAdapter(BloodDonorsActivity.this);
                                    adapter.setItems(acceptedDonorArrayList);
                                    recyclerView.setAdapter(adapter);

                                }
                            } else if (statusCode == 201) {
                                // A 201 clears the stored session and restarts at SimActivity with
                                // navigate=blood; the flags clear the task, so Back cannot return
                                // here.
                                Toast.makeText(getApplicationContext(), "Sorry can you please login again to continue", Toast.LENGTH_SHORT).show();
                                new Session(BloodDonorsActivity.this).logoutUser();
                                startActivity(new Intent(BloodDonorsActivity.this, SimActivity.class).putExtra("navigate", "blood")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            } else {
                                // Other codes expect an error object with a message; without one,
                                // the exception is only printed.
                                JSONObject error = response.getJSONObject("error");
                                Toast.makeText(getApplicationContext(), error.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // Errors are only logged, so the user sees the spinner vanish with no message.
                parseVolleyError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", "Bearer " + mtokenid);
                return params;
            }
        };

        req.setShouldCache(false);
        // No retries: a failed call reaches the error listener once.
        req.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(req);
    }

    /**
     * Logs the raw body of an HTTP error reply, decoded as UTF-8; errors that carry no network
     * response log nothing.
     */
    public void parseVolleyError(VolleyError error) {
        if (error != null && error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                Log.e("Registration", "parseVolleyError: " + responseBody);
            }
        }
    }

    /**
     * Marks the donor locally once the user confirms, so choosing No leaves the flag as it was.
     */
    public void donateData(int position, boolean flag) {
        // The confirmation is offered only when online, since confirming goes straight to the
        // upload.
        if (Globals.isOnline(BloodDonorsActivity.this)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodDonorsActivity.this);
            // flag picks the question: true asks about blood received, false about blood not
            // received.
            builder.setMessage(flag ? Globals.languageData.received_blood_text : Globals.languageData.thanks_not_received_blood_text).setCancelable(false)
                    .setPositiveButton(Globals.languageData.yes, (dialog, id) -> {
                        // Only the item at position is updated; uploadDonatedData then reads that
                        // same item to build its status.
                        for (int i = 0; i < acceptedDonorArrayList.size(); i++) {
                            if (i == position) {
                                acceptedDonorArrayList.get(i).setReceived(flag);
                            }
                        }
                        dialog.cancel();
                        // Shown before the upload; both upload listeners hide it again.
                        progressBar.setVisibility(View.VISIBLE);
                        uploadDonatedData(position, flag);

                    })

                    .setNegativeButton(Globals.languageData.no, (dialog, id) -> dialog.cancel());

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Toast.makeText(BloodDonorsActivity.this, Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts one receiver_is_recieved action for a single donor of this request, then reports the
     * outcome through showAlert.
     */
    private void uploadDonatedData(int position, boolean flag) {
        JSONObject mJson = new JSONObject();
        try {
            mJson.put("action", "receiver_is_recieved");
            mJson.put("user_id", request.getUserId());
            mJson.put("request_id", request.getRequestid());
            JSONArray donor_array = new JSONArray();

            JSONObject object = new JSONObject();
            // status follows the flag donateData just stored: flag true gives status 1, false
            // gives status 0, with the donor's user id as donor_id.
            if (acceptedDonorArrayList.get(position).isReceived()) {
                object.put("donor_id", acceptedDonorArrayList.get(position).getUserId());
                object.put("status", 1);
            } else {
                object.put("donor_id", acceptedDonorArrayList.get(position).getUserId());
                object.put("status", 0);
            }
            // The donors array holds exactly this one entry, and comment is sent empty.
            donor_array.put(object);
            mJson.put("donors", donor_array);
            mJson.put("comment", "");
            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, mJson,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            progressBar.setVisibility(View.GONE);
                            try {

                                int statusCode = response.getInt("status_code");
                                // On 200 the server's success message is toasted and showAlert
                                // gets "success"; other codes pass the server's error message.
                                if (statusCode == 200) {
                                    JSONObject success = response.getJSONObject("success");
                                    Toast.makeText(getApplicationContext(), success.getString("message"), Toast.LENGTH_SHORT).show();
                                    showAlert("success", flag);
                                } else {
                                    JSONObject error = response.getJSONObject("error");
                                    showAlert(error.getString("message"), flag);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    progressBar.setVisibility(View.GONE);
                    // A network error is only logged; no dialog appears, so the screen stays open.
                    parseVolleyError(error);

                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Accept", "application/json");
                    params.put("Authorization", "Bearer " + mtokenid);
                    return params;
                }
            };

            req.setShouldCache(false);
            req.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
            VolleySingleton.getInstance(getApplicationContext()).addToRequestQueue(req);

        } catch (Exception e) {
            // Any exception while building the body or queueing is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Shows a non-cancellable dialog whose Ok closes the screen: "success" with donate true thanks
     * the user, "success" with false states the blood was not received, and any other msg is shown
     * as is.
     */
    private void showAlert(String msg, boolean donate) {

        // Matched ignoring case, so "Success" also counts.
        if (msg.equalsIgnoreCase("success")) {
            if (donate) {

                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodDonorsActivity.this);
                builder.setMessage(Globals.languageData.thanks_received_blood_text).setCancelable(false)
                        .setPositiveButton("Ok", (dialog, id) -> {
                            finish();
                            dialog.dismiss();
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodDonorsActivity.this);
                builder.setMessage("Didn't receive the blood.").setCancelable(false)
                        .setPositiveButton("Ok", (dialog, id) -> {
                            finish();
                            dialog.dismiss();
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BloodDonorsActivity.this);
            builder.setMessage(msg).setCancelable(false)
                    .setPositiveButton("Ok", (dialog, id) -> {
                        finish();
                        dialog.dismiss();

                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

    }
}
