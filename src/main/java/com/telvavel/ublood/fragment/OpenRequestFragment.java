/*
 * Shows the signed-in user's open blood requests as a paged list fetched from the server.
 * onCreateView reads the user id, token and location from the session and requests page 1;
 * onViewCreated wires the adapter, the list/empty/error ViewFlipper and a scroll listener that
 * asks for the next page when the bottom is reached. Each reply is parsed into Openrequest objects
 * appended to the static itemDataList, which the adapter is then given. The fields page,
 * totalPages and load_more carry the paging state between the scroll listener, OpenRequest and its
 * two callbacks. The reply handler uses the adapter and views that onViewCreated assigns.
 */
package com.telvavel.ublood.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.RequestTransactionActivity;
import com.telvavel.ublood.adapters.OpenRequestRecyclerViewAdapter;
import com.telvavel.ublood.parsing.AcceptedBloodBanks;
import com.telvavel.ublood.parsing.Openrequest;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenRequestFragment extends Fragment {

    OpenRequestRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Static, so it outlives this fragment instance and is shared by every instance; a page-1
     * reply with items replaces it rather than appending to it.
     */
    public static ArrayList<Openrequest> itemDataList = new ArrayList<>();
    ProgressDialog progressDialog;
    public static HashMap<String, String> user = new HashMap<String, String>();
    JSONObject jobject;
    Session session;
    /**
     * Static token that getHeaders sends as the Bearer credential on every list request.
     */
    public static String mtokenid;
    String muserId;
    String mlontude, mlatitude, mbldgrp;

    /**
     * Snapshots taken from the layout manager on each downward scroll to decide whether the last
     * item is on screen.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Stays 0 until a reply carries a non-null total_pages; while it is 0 the scroll listener
     * never asks for another page.
     */
    int totalPages;
    /**
     * Child indexes of the ViewFlipper, so they must follow the order in which the list, empty and
     * error children appear inside it.
     */
    private final int LIST = 0;
    private final int EMPTY_LIST = 1;
    private final int ERROR = 2;
    ViewFlipper viewFlipper;
    FrameLayout progressBar;
    TextView textNoRequest;
    /**
     * One-based page number sent in the request body; raised before a next-page request and
     * lowered again if that request fails.
     */
    int page = 1;
    /**
     * Gate that lets only one page request be in flight; cleared when a page is requested and set
     * again by the reply or error handler.
     */
    private boolean load_more = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment, container, false);

        session = new Session(getActivity());
        // The keys must match the spelling the session stores them under.
        user = session.getUserDetails();
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");
        }

        // When offline only a toast is shown: no request is sent and the flipper is left on
        // whatever child it starts with.
        if (Globals.isOnline(getActivity())) {

            OpenRequest();
        } else {

            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets this fragment so that a tapped row can call back into onClickRequest.
        adapter = new OpenRequestRecyclerViewAdapter(getContext(), this);
        recyclerView = view.findViewById(R.id.recycler_view);
        viewFlipper = view.findViewById(R.id.blood_request_view_flipper);
        progressBar = view.findViewById(R.id.request_list_progress_bar);
        textNoRequest = view.findViewById(R.id.text_no_request);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls and layout passes with dy 0 never trigger paging.
                if (dy > 0) //check for scroll down
                {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (load_more) {
                        // Example: with 10 items loaded, the first visible at position 6 and 4
                        // rows on screen, 4 + 6 >= 10, so the end counts as reached.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request is sent and set again by its reply, so
                            // further scroll events that reach the bottom do not fire duplicate
                            // page requests.
                            load_more = false;
                            Log.v("...", "Last Item Wow !");

                            // If page has already reached totalPages, or totalPages is still 0,
                            // load_more stays false, so later scrolls do not request again.
                            if (totalPages != 0) {
                                if (page < totalPages) {
                                    if (Globals.isOnline(getActivity())) {
                                        page = page + 1;
                                        OpenRequest();
                                    } else {
                                        // Offline, the same page is asked for by the next scroll.
                                        load_more = true;
                                        Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    private void showList() {
        viewFlipper.setDisplayedChild(LIST);
    }

    private void showEmptyListMessage() {
        viewFlipper.setDisplayedChild(EMPTY_LIST);
    }

    private void showErrorView() {
        viewFlipper.setDisplayedChild(ERROR);
    }

    /**
     * Shows a modal progress dialog and POSTs the body for the current page; every outcome below
     * dismisses the dialog.
     */
    private void OpenRequest() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(Globals.languageData.please_wait);
        progressDialog.show();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST, requestBody(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The user may have left before the reply landed: a detached fragment has
                        // no activity for its toasts.
                        if (!isAdded())
                            return;
                        try {
                            progressDialog.dismiss();
                            // Set again before any parsing, so a reply that later fails to parse
                            // still leaves paging open.
                            load_more = true;
                            // Success is judged from status_code inside the JSON body, not from
                            // the HTTP status.
                            if (response.getInt("status_code") == 200) {
                                JSONObject jsonData = response.getJSONObject("data");
                                JSONObject pageObj = jsonData.getJSONObject("pageInformation");
                                // A missing or null total_pages keeps the value from an earlier
                                // reply.
                                if (pageObj.has("total_pages")) {
                                    if (!pageObj.isNull("total_pages")) {
                                        totalPages = pageObj.getInt("total_pages");
                                    }
                                }

                                JSONArray jArray = jsonData.getJSONArray("requests");

                                // An empty first page clears the shared list, so a later empty
                                // reply finds size 0 and shows the empty message.
                                if (jArray.length() == 0 && page == 1) {
                                    itemDataList = new ArrayList<>();
                                }

                                if (jArray.length() > 0) {
                                    textNoRequest.setVisibility(View.GONE);
                                    showList();
                                    // A fresh first page starts a new list instead of appending to
                                    // items left in the static list by an earlier load.
                                    if (page == 1) {
                                        itemDataList = new ArrayList<>();
                                    }
                                    for (int i = 0; i < jArray.length(); i++) {
                                        JSONObject jObj = jArray.getJSONObject(i);
                                        Openrequest rb = new Openrequest();
                                        // The keys read with get* are required: a missing key or
                                        // wrong type throws JSONException, the rest of the page is
                                        // dropped and the catch below runs.
                                        rb.setRequestid(jObj.getInt("request_id"));
                                        rb.setUserId(jObj.getInt("user_id"));
                                        rb.setUbcode(jObj.getString("ub_code"));
                                        rb.setUbPseudoCode(jObj.getString("ub_pseudo_code"));
                                        rb.setServiceType(jObj.getString("service_type"));
                                        rb.setBloodGroup(jObj.getString("blood_group"));
                                        rb.setUnits(jObj.getString("units"));
                                        rb.setRequireDate(jObj.getString("required_date"));
                                        rb.setEmergency(jObj.getBoolean("is_emergency"));
                                        rb.setCOntactName(jObj.getString("contact_name"));
                                        rb.setContactLastName(jObj.getString("contact_last_name"));
                                        rb.setContactNumber(jObj.getString("contact_number"));
                                        rb.setPatientName(jObj.getString("patient_name"));
                                        rb.setPatientLastName(jObj.getString("patient_last_name"));
                                        rb.setPatientAge(jObj.getString("patient_age"));
                                        rb.setAddress(jObj.getString("address"));
                                        rb.setLatitude(jObj.getDouble("latitude"));
                                        rb.setLongitude(jObj.getDouble("longitude"));
                                        rb.setCity(jObj.getString("city"));
                                        rb.setState(jObj.getString("state"));
                                        rb.setCountry(jObj.getString("country"));
                                        rb.setZipcode(jObj.getString("zipcode"));
                                        rb.setUbloodicon(jObj.getString("ublood_icon"));
                                        rb.setShareOnsm(jObj.getBoolean("is_share_on_sm"));
                                        rb.setDoctorRequisitionForm(jObj.getString("doctor_requisition_form"));
                                        rb.setCreateDate(jObj.getString("create_at"));
                                        rb.setViewDonorsCounttotal(jObj.getInt("view_donors_count"));
                                        rb.setLocationDonation(jObj.getString("location_for_donation"));
                                        rb.setNotifiedDonorsCount(jObj.getInt("notified_donors_count"));
                                        rb.setAcceptedDonorsCount(jObj.getInt("accepted_donors_count"));
                                        rb.setCancelDonorCount(jObj.getInt("cancelled_donors_count"));
                                        // Unlike the other counts, the blood-bank counts may be
                                        // absent and then default to 0.
                                        if (jObj.has("notified_blood_banks_count"))
                                            rb.setNotifiedBloodBanks(jObj.getInt("notified_blood_banks_count"));
                                        else
                                            rb.setNotifiedBloodBanks(0);
                                        if (jObj.has("accepted_blood_banks_count"))
                                            rb.setAcceptedBloodBanks(jObj.getInt("accepted_blood_banks_count"));
                                        else
                                            rb.setAcceptedBloodBanks(0);
                                        if (jObj.has("cancelled_blood_banks_count"))
                                            rb.setCancelledBloodBanks(jObj.getInt("cancelled_blood_banks_count"));
                                        else
                                            rb.setCancelledBloodBanks(0);
                                        rb.setResultDonateddonorscount(jObj.getInt("donated_donors_count"));
                                        rb.setCancelled(jObj.getBoolean("is_cancelled"));
                                        rb.setComment(jObj.getString("comment"));
                                        // When the details array is absent the request gets an
                                        // empty list, never null.
                                        if (jObj.has("accepted_blood_banks_details")) {

                                            JSONArray jsonArrayAcceptedBloodBanks = jObj.getJSONArray("accepted_blood_banks_details");
                                            ArrayList<AcceptedBloodBanks> bloodBanksArrayList = new ArrayList<>();
                                            for (int j = 0; j < jsonArrayAcceptedBloodBanks.length(); j++) {
                                                JSONObject jsonBloodBanks = jsonArrayAcceptedBloodBanks.getJSONObject(j);
                                                AcceptedBloodBanks bloodBanks = new AcceptedBloodBanks();
                                                bloodBanks.setReceiverId(jsonBloodBanks.getInt("receiver_id"));
                                                bloodBanks.setIsReceived(jsonBloodBanks.getInt("is_recived"));
                                                bloodBanks.setBloodBankId(jsonBloodBanks.getInt("blood_bank_id"));
                                                bloodBanks.setBloodBankName(jsonBloodBanks.getString("blood_bank_name"));
                                                bloodBanks.setPhone(jsonBloodBanks.getString("phone"));
                                                bloodBanks.setUnits(jsonBloodBanks.getInt("units"));
                                                bloodBanks.setAddress(jsonBloodBanks.getString("address"));
                                                bloodBanks.setIsAccept(jsonBloodBanks.getInt("is_accept"));
                                                bloodBanksArrayList.add(bloodBanks);
                                            }
                                            rb.setBloodBanksArrayList(bloodBanksArrayList);
                                        } else {
                                            rb.setBloodBanksArrayList(new ArrayList<AcceptedBloodBanks>());
                                        }

                                        // Whether a repeated request is skipped depends on how
                                        // Openrequest defines equals.
                                        if (!itemDataList.contains(rb)) {
                                            itemDataList.add(rb);
                                        }
                                    }
                                    // The adapter is handed the whole list and fully redrawn, not
                                    // just the newly added rows.
                                    adapter.setItems(itemDataList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // The empty message appears only when nothing has been loaded;
                                    // an empty later page leaves the current list on screen.
                                    if (itemDataList.size() == 0) {
                                        textNoRequest.setVisibility(View.VISIBLE);
                                        textNoRequest.setText(Globals.languageData.no_requests_bgroup);
                                        showEmptyListMessage();
                                    }
                                }
                            } else {

                                // Any status other than 200 is expected to carry an error object
                                // whose message is shown as a toast.
                                jobject = response.getJSONObject("error");
                                Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // On a parse failure the dialog is dismissed but the displayed view is
                            // not changed.
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Log.d("Registration", "onResponse: " + e);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed first page shows the error view; a failed later page keeps the list on
                // screen and is asked for again by the next scroll.
                if (page > 1) {
                    page = page - 1;
                    load_more = true;
                } else {
                    showErrorView();
                }
                progressDialog.dismiss();
                // Only logs the server's error body; the user sees no message from this handler.
                parseVolleyError(error);
                Log.d("Registration", "onResponse: " + error.toString());
            }
        }) {
            /** Passing some request headers* */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                // If the session held no token, mtokenid is null and the header value becomes the
                // text "Bearer null".
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        // Each page is fetched from the network instead of being served from Volley's response
        // cache.
        request.setShouldCache(false);
        int socketTimeout = 0;
        // With a retry count of 0 Volley sends the request once and reports a failure straight to
        // onErrorResponse.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        request.setRetryPolicy(policy);
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);

    }

    /**
     * Logs the HTTP error body decoded as UTF-8 when a response with data exists; a null error or
     * a failure without a response body logs nothing.
     */
    public static void parseVolleyError(VolleyError error) {

        if (error != null) {
            if (error.networkResponse != null && error.networkResponse.data != null) {
                String errorString = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                Log.d("Registration", "parseVolleyError: " + errorString);

            }

        }
    }

    /**
     * Builds the POST body from the current page, so page must already hold the wanted number when
     * OpenRequest is called.
     */
    private JSONObject requestBody() {
        JSONObject body = null;
        try {
            body = new JSONObject();
            body.put("action", "self_opening");
            // With org.json, putting a null value removes the key, so user_id is left out of the
            // body if the session held no user id.
            body.put("user_id", muserId);
            body.put("page", page);
            // Ten requests per page; the server's total_pages is counted against this size.
            body.put("per_page", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Called from the adapter when a row is tapped; only the row position travels in the intent,
     * while the list itself is reachable through the public static itemDataList.
     */
    public void onClickRequest(int position) {
        Intent i = new Intent(getActivity(), RequestTransactionActivity.class);
        i.putExtra("FromClosed", false);
        i.putExtra("position", position);
        // Request code 123 is the value onActivityResult checks for.
        startActivityForResult(i, 123);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code counts; the rows are only redrawn from the list already held, nothing is
        // fetched again.
        if (requestCode == 123) {
            adapter.notifyDataSetChanged();
        }
    }
}
