/*
 * Shows a paged list of blood requests that the server returns for action "others_compatible" and
 * the signed-in user, and lets the user accept one. onCreateView reads the user id and token from
 * Session, then onViewCreated wires the RecyclerView, sends the first page request and installs a
 * scroll listener that asks for the next page once the last row is on screen. getBldReqList posts
 * the request, and its reply handler turns each row into a MyslefBldRequest, appends it to
 * itemDataList and switches the ViewFlipper between list, empty and error views. The fields page,
 * totalPages and loading carry paging state between the scroll listener and the reply handlers.
 * Accepting goes through an eligibility check and a confirm dialog, then a POST to
 * REQUEST_SERVICE, and on success opens RequestDetailsFragment for that request.
 */
package com.telvavel.ublood.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.RecyclerViewAdapter;
import com.telvavel.ublood.interfaces.OnRequestBloodItemActions;
import com.telvavel.ublood.parsing.MyslefBldRequest;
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

public class YourBloodFragment extends Fragment implements OnRequestBloodItemActions, DialogInterface {
    /**
     * Filled from Session in onCreateView; being static, it is shared by every instance of this
     * class, and the latest view creation overwrites it.
     */
    public static HashMap<String, String> user = new HashMap<>();
    String mlatitude;
    String mbldgrp;

    RecyclerView recyclerView;
    ViewFlipper viewFlipper;
    FrameLayout progressBar;
    TextView textNoRequest;

    /**
     * Backing list for the adapter: each page reply appends to it, and onViewClicked and the
     * accept reply index it by position, so its order must match the rows shown.
     */
    ArrayList<MyslefBldRequest> itemDataList = new ArrayList<>();
    /**
     * Next page to ask for: requestBody reads it when each request is built, and the reply handler
     * raises it only on status_code 200. E.g. it starts at 1, a 200 reply makes it 2, and the next
     * scroll sends page 2.
     */
    int page = 1;
    /**
     * Stays 0 until a reply carries a non-null total_pages; while it is 0, the scroll listener
     * sends nothing.
     */
    int totalPages = 0;
    /**
     * True when no page request is outstanding; the scroll listener clears it before sending, and
     * the reply or error listener sets it back.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    RecyclerViewAdapter adapter;
    String mlontude, mtokenid, muserId;
    Session session;
    JSONObject jobject;

    public YourBloodFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment, container, false);
        // Read here, before onViewCreated sends the first request, so muserId and mtokenid are set
        // by the time requestBody and getHeaders use them.
        session = new Session(view.getContext());
        user = session.getUserDetails();

        // When getUserDetails gives null, all five fields keep their null defaults.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");


        }
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter gets this fragment as its OnRequestBloodItemActions, so row taps come back
        // to onAcceptClicked, onViewClicked and the other callbacks below.
        adapter = new RecyclerViewAdapter(getContext(), this);

        recyclerView = view.findViewById(R.id.recycler_view);
        viewFlipper = view.findViewById(R.id.blood_request_view_flipper);
        progressBar = view.findViewById(R.id.request_list_progress_bar);
        textNoRequest = view.findViewById(R.id.text_no_request);
        textNoRequest.setText(Globals.languageData.no_requests_bgroup);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can reach the end of the list, so upward ones are ignored.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The sum reaching the item count means the last row is on screen. E.g.
                        // with 10 items loaded, first visible position 6 and 4 rows shown, 6 + 4 =
                        // 10 >= 10, so the next page is asked for.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before the request is sent and set again by its reply, so
                            // one page loads at a time.
                            loading = false;

                            // Before the first total_pages arrives, or once page has passed
                            // totalPages, nothing is sent, and because loading stays false here,
                            // later scrolls skip as well. E.g. with totalPages 3, the third page's
                            // reply makes page 4, and 4 > 3 ends paging.
                            if (totalPages == 0 || page > totalPages)
                                return;

                            if (Globals.isOnline(requireActivity())) {

                                getBldReqList();
                            } else {
                                // Offline, the same page is asked for by the next scroll.
                                loading = true;
                                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });

        // The first page is loaded as soon as the view exists; offline, only a toast is shown.
        if (Globals.isOnline(requireActivity())) {
            getBldReqList();
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The layout orders the ViewFlipper children as list (0), empty message (1) and error view
     * (2); these three helpers are the only places here that switch between them.
     */
    private void showList() {
        viewFlipper.setDisplayedChild(0);
    }

    private void showEmptyListMessage() {
        viewFlipper.setDisplayedChild(1);
    }

    private void showErrorView() {
        viewFlipper.setDisplayedChild(2);
    }

    private void getBldReqList() {
        showProgressBar();

        // The body is built now, so the page number sent is the value of page at this moment, not
        // when the reply arrives.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST, requestBody(), responseListener(), errorListener()) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt for each request, so the token read in onCreateView goes out
                // as a Bearer token.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };

        jsonRequest.setShouldCache(false);
        int socketTimeout = 0;
        // The policy allows zero retries, so Volley does not resend a failed page; it is asked for
        // again only through the scroll listener.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonRequest.setRetryPolicy(policy);
        // Volley delivers the listeners below on the main thread, so they can touch views
        // directly.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonRequest);

    }


    private Response.Listener<JSONObject> responseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its toasts.
                if (!isAdded())
                    return;
                try {
                    // Set before parsing, so a reply that throws JSONException still leaves paging
                    // able to ask again.
                    loading = true;
                    hideProgressBar();
                    // Success is read from status_code in the JSON body, not from the HTTP status;
                    // non-200 bodies carry an error object with a message.
                    if (jsonObject.getInt("status_code") == 200) {
                        // Page advances on a 200 reply alone, so a page that failed is asked for
                        // again by the next scroll.
                        page++;
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        JSONObject pageInfoObject = dataObject.getJSONObject("pageInformation");
                        // A missing or null total_pages leaves the previous count in place.
                        if (pageInfoObject.has("total_pages") && !pageInfoObject.isNull("total_pages"))
                            totalPages = pageInfoObject.getInt("total_pages");

                        JSONArray jsonArray = dataObject.getJSONArray("requests");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject listObject = jsonArray.getJSONObject(i);

                            MyslefBldRequest itemData = new MyslefBldRequest();
                            itemData.setAddress(listObject.getString("address"));
                            itemData.setUser_id(listObject.getString("user_id"));
                            itemData.setUbloodimg(listObject.getString("ublood_icon"));
                            itemData.setBlood_group(listObject.getString("blood_group"));
                            itemData.setCancelled_at(listObject.getString("is_cancelled"));
                            itemData.setRequiredDate(listObject.getString("required_date"));
                            // Each field uses a getter that throws JSONException when the key is
                            // missing or of the wrong type; one such row ends parsing for the
                            // whole page, rows added before it stay in itemDataList, and the
                            // adapter is not refreshed.
                            itemData.setRequestId(listObject.getInt("request_id"));
                            itemData.setShare_url(listObject.getString("share_url"));
                            itemData.setContactname(listObject.getString("contact_name"));
                            itemData.setContactNumber(listObject.getString("contact_number"));
                            itemData.setPatientName(listObject.getString("patient_name"));
                            itemData.setLatitude(listObject.getDouble("latitude"));
                            itemData.setLongitude(listObject.getDouble("longitude"));
                            itemData.setCritical(listObject.getBoolean("is_emergency"));
                            itemData.setRequest_for(listObject.getString("service_type"));
                            itemData.setUnit(listObject.getString("units"));
                            itemData.setAccepted(listObject.getBoolean("is_accepted"));

                            // Both donor arrays hold user ids as numbers, which are compared as
                            // strings with muserId.
                            JSONArray acceptedDonors = listObject.getJSONArray("accepted_donors");
                            JSONArray donatedDonors = listObject.getJSONArray("donated_donors");
                            // A non-empty accepted_donors overrides is_accepted with whether this
                            // user is in it, while an empty one leaves is_accepted standing. E.g.
                            // with [5, 9] and muserId "9", index 0 sets false, then index 1 sets
                            // true and breaks.
                            for (int iter = 0; iter < acceptedDonors.length(); iter++) {
                                if (String.valueOf(acceptedDonors.getInt(iter)).equals(muserId)) {
                                    itemData.setAccepted(true);
                                    break;
                                } else {
                                    itemData.setAccepted(false);
                                }
                            }

                            // Same scan for donated_donors; with an empty array setDonated is
                            // never called, and the item keeps whatever MyslefBldRequest starts
                            // with.
                            for (int counter = 0; counter < donatedDonors.length(); counter++) {
                                if (String.valueOf(donatedDonors.getInt(counter)).equals(muserId)) {
                                    itemData.setDonated(true);
                                    break;
                                } else {
                                    itemData.setDonated(false);
                                }
                            }

                            // contains goes by MyslefBldRequest.equals, so a row that arrives
                            // twice is skipped only as far as that equality recognises it.
                            if (!itemDataList.contains(itemData))
                                itemDataList.add(itemData);
                        }

                        // The empty message shows only when no page so far has produced rows; a
                        // later empty page leaves the list in view.
                        if (itemDataList.size() > 0)
                            showList();
                        else
                            showEmptyListMessage();

                        // The whole list is handed over and fully redrawn after every successful
                        // page.
                        adapter.setItems(itemDataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        jobject = jsonObject.getJSONObject("error");
                        showErrorView();
                        Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Also runs after the catch, so the progress overlay goes away even when parsing
                // throws.
                hideProgressBar();
            }
        };
    }

    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The same page is asked for again by the next scroll.
                loading = true;
                // The error is only logged: the flipper keeps its current child, and the user sees
                // no message.
                hideProgressBar();
                parseVolleyError(volleyError);
            }
        };
    }

    /**
     * Static helper shared by both error listeners here; it only writes the raw error body to the
     * debug log under the tag "Registration".
     */
    public static void parseVolleyError(VolleyError error) {
        // networkResponse is null for timeouts and connection failures
        if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
            String jsonErr = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            Log.d("Registration", "parseVolleyError: " + jsonErr);
        }
    }

    private JSONObject requestBody() {
        JSONObject jObj = null;
        try {
            jObj = new JSONObject();
            // The action value selects the list this screen shows; page and a per_page of 10 drive
            // the server's paging.
            jObj.put("action", "others_compatible");
            jObj.put("user_id", muserId);
            jObj.put("page", page);
            jObj.put("per_page", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jObj;
    }

    /**
     * Null-guarded because progressBar is only assigned in onViewCreated.
     */
    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAcceptClicked(int requestId) {
        // Checked before any dialog, so an offline user gets only the toast.
        if (Globals.isOnline(requireActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The confirm dialog shows only when the user has no past tattoo, no positive HIV test
            // and is available; otherwise one message names the first failing check, in the order
            // availability, tattoo, HIV.
            if (Globals.userData.isTattooInPast == false && Globals.userData.haveHivTestedPositive == false && Globals.userData.isAvailable == true) {
                builder.setMessage(Globals.languageData.accept_request_dialog)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.yes, (dialog, id) -> {
                            dialog.cancel();
                            showProgressBar();
                            // Progress is shown here and hidden by the accept request's listeners.
                            acceptBloodRequest(requestId);
                        })
                        .setNegativeButton(Globals.languageData.no, (dialog, id) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (Globals.userData.isAvailable == false) {
                builder.setMessage(Globals.languageData.error_isAvailable)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (Globals.userData.isTattooInPast) {
                builder.setMessage(Globals.languageData.error_tattoo_positive)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (Globals.userData.haveHivTestedPositive) {
                builder.setMessage(Globals.languageData.error_hiv_positive)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDeclineClicked(int position) {
    }

    @Override
    public void onViewClicked(int position) {
        // The tapped row's item travels as a Serializable argument, together with the yourBlood
        // flag set to true.
        Fragment secondFragment = new RequestDetailsFragment();
        Bundle args = new Bundle();
        args.putBoolean("yourBlood", true);
        args.putSerializable("request", itemDataList.get(position));
        secondFragment.setArguments(args);
        // Replaces the content of R.id.frame and adds to the back stack, so Back returns to this
        // list.
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(com.telvavel.ublood.activity.R.id.frame, secondFragment, "RequestDetail")
                .addToBackStack("Request Detail")
                .commit();
    }

    @Override
    public void onShareClicked() {

    }

    private void acceptBloodRequest(int requestId) {
        // This local jobject shadows the field of the same name.
        JSONObject jobject = acceptRequestObject(requestId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Constants.REQUEST_SERVICE, jobject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its toasts, dialogs and the details screen.
                if (!isAdded())
                    return;
                try {
                    hideProgressBar();
                    Log.v("response accept ", response.toString());
                    // Success again comes from the body's status_code, and the message is read
                    // from a success object.
                    if (response.getInt("status_code") == 200) {
                        JSONObject jsonObject = response.getJSONObject("success");
                        Toast.makeText(getContext(), jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                        int mposition = 0;
                        // Marks the row with requestId accepted and every other row not accepted,
                        // and keeps its index for the details screen; if no row matches, mposition
                        // stays 0. E.g. for ids 4, 7, 9 and requestId 7, row 1 becomes accepted,
                        // rows 0 and 2 do not, and mposition is 1.
                        for (int counter = 0; counter < itemDataList.size(); counter++) {
                            if (itemDataList.get(counter).getRequestId() == requestId) {
                                mposition = counter;
                                itemDataList.get(counter).setAccepted(itemDataList.get(counter).getRequestId() == requestId);
                            } else {
                                itemDataList.get(counter).setAccepted(itemDataList.get(counter).getRequestId() == requestId);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // The global user state is flagged as having accepted, and MainActivity's
                        // home header is hidden before the details screen opens.
                        Globals.userData.isAccepted = true;
                        MainActivity.homeHeaderLayout.setVisibility(View.GONE);
                        Fragment secondFragment = new RequestDetailsFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("yourBlood", true);
                        args.putSerializable("request", itemDataList.get(mposition));
                        secondFragment.setArguments(args);
                        // Unlike onViewClicked, the tag and back-stack name here are the localized
                        // request_details string.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.frame, secondFragment, Globals.languageData.request_details)
                                .addToBackStack(Globals.languageData.request_details)
                                .commit();
                        return;
                    } else {
                        // A refusal from the server comes back as an error message, shown in a
                        // dialog that closes only through its okay button.
                        JSONObject errorObject = response.getJSONObject("error");
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(errorObject.getString("message"))
                                .setCancelable(false)
                                .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel());
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network failures are only logged and the progress hidden; no dialog or toast
                // appears.
                parseVolleyError(volleyError);
                hideProgressBar();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        int socketTimeout = 0;
        // Same zero-retry policy as the list request, so Volley does not resend an accept after a
        // failure.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        jsonObjectRequest.setRetryPolicy(policy);
        VolleySingleton.getInstance(getContext()).addToRequestQueue(jsonObjectRequest);
    }

    private JSONObject acceptRequestObject(int requestId) {
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            // The action name, user id and request id make up the whole accept body.
            jsonBody.put("action", "donor_is_accept");
            jsonBody.put("user_id", muserId);
            jsonBody.put("request_id", requestId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    /**
     * These empty bodies satisfy DialogInterface; the dialogs built here hand their own
     * DialogInterface to the button lambdas, so these methods are not what closes them.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
    }

}
