/*
 * Shows a paged list of other users' blood requests, fetched from the server ten at a time and
 * appended as the user scrolls down. onCreateView reads the user id and token from the session.
 * onViewCreated wires the RecyclerView and a scroll listener, then asks for the first page. Each
 * fetch posts the current page number. Its reply handler advances page, stores totalPages, appends
 * the parsed items to itemDataList and hands that whole list to the adapter. The loading flag,
 * page and totalPages are shared by the scroll listener and the reply handlers, and tapping a row
 * opens a details screen for that item.
 */
package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.OtherBloodGroupAdapter;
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

public class OthersBloodFragment extends Fragment implements OnRequestBloodItemActions {
    /**
     * Child indices passed to viewFlipper.setDisplayedChild; they must match the order of the
     * flipper's children in the layout.
     */
    private final int LIST = 0;
    private final int EMPTY_LIST = 1;
    private final int ERROR = 2;
    /**
     * Gate for infinite scroll: cleared when a next-page fetch starts and set again when it ends,
     * so at most one scroll-triggered fetch is pending.
     */
    private boolean loading = true;
    /**
     * Every item fetched so far, in page order. It only grows with each page and is never cleared,
     * and onViewClicked indexes into it by adapter position.
     */
    private final ArrayList<MyslefBldRequest> itemDataList = new ArrayList<>();


    //UI components
    ListView list;

    TextView textNoRequest;

    JSONObject jobject;
    Session session;
    String mlatitude, mlontude, mbldgrp;
    /**
     * Static, so it is shared by every instance, and it is replaced by the session's user map each
     * time a view is created.
     */
    public static HashMap<String, String> user = new HashMap<String, String>();
    String mtokenid;
    String muserId;


    ViewFlipper viewFlipper;

    RecyclerView recyclerView;
    OtherBloodGroupAdapter adapter;

    FrameLayout progressBar;

    /**
     * Layout metrics refreshed on each downward scroll to tell whether the last loaded row is in
     * view.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * page is the next page to ask for, starting at 1. totalPages stays 0 until a reply carries
     * total_pages, and while it is 0 no scroll triggers a fetch.
     */
    int page = 1, totalPages;

    public OthersBloodFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment, container, false);
        session = new Session(getActivity());
        user = session.getUserDetails();
        // With no user map the id and token fields stay null and are used as such in the request
        // body and header.
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
            mlontude = user.get("lontud");
            mlatitude = user.get("latitide");
            mbldgrp = user.get("blodgroup");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given this fragment as its OnRequestBloodItemActions, so row taps come
        // back to onViewClicked.
        adapter = new OtherBloodGroupAdapter(getContext(), this);
        recyclerView = view.findViewById(R.id.recycler_view);
        viewFlipper = view.findViewById(R.id.blood_request_view_flipper);
        progressBar = view.findViewById(R.id.request_list_progress_bar);
        textNoRequest = view.findViewById(R.id.text_no_request);
        textNoRequest.setText(Globals.languageData.no_requests_bgroup);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The bottom is reached when the first visible position plus the visible
                        // count covers all items, e.g. 4 rows shown from position 6 of 10 loaded:
                        // 6 + 4 >= 10.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            // Once the last page is in, e.g. totalPages 3 and page already at 4,
                            // nothing is fetched and loading stays false, so later scrolls skip
                            // the check entirely.
                            if (totalPages != 0 && page <= totalPages) {
                                if (Globals.isOnline(getActivity())) {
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
            }
        });
        // The first page is asked for as soon as the view exists; with no connection only a toast
        // is shown.
        if (Globals.isOnline(getActivity())) {
            getBldReqList();
        } else {
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        }
    }

    //Fetch the next page of other users' blood requests
    private void getBldReqList() {
        // Shown here and hidden again on every reply path, the error listener included.
        showProgressBar();
        final JsonObjectRequest jsonrequest = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST,
                requestBody(), new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its toasts.
                if (!isAdded())
                    return;
                try {
                    loading = true;
                    hideProgressBar();
                    // A missing status_code throws JSONException and lands in the catch below.
                    int statusCode = response.getInt("status_code");

                    if (statusCode == 200) {
                        // page advances on a 200 reply alone, so a page that failed is asked for
                        // again by the next scroll.
                        page++;
                        JSONObject dataJobject = response.getJSONObject("data");
                        JSONObject pageInfo = dataJobject.getJSONObject("pageInformation");
                        // total_pages is read only when present and not null; otherwise the value
                        // from an earlier page is kept.
                        if (pageInfo.has("total_pages") && !pageInfo.isNull("total_pages")) {
                            totalPages = pageInfo.getInt("total_pages");
                        }
                        JSONArray requestArray = dataJobject.getJSONArray("requests");

                        // A non-empty page shows the list. An empty page shows the empty message
                        // only if nothing was loaded before, so an empty later page leaves the
                        // list in view.
                        if (requestArray.length() > 0) {
                            showList();
                        } else if (itemDataList.size() == 0) {
                            showEmptyListMessage();
                        }

                        // Each request object must carry every key read below. A missing or
                        // mistyped one throws JSONException, which drops the rest of the page and
                        // the adapter update, although page has already advanced.
                        for (int i = 0; i < requestArray.length(); i++) {
                            JSONObject jsonobject = requestArray.getJSONObject(i);
                            MyslefBldRequest newItem = new MyslefBldRequest();
                            newItem.setAddress(jsonobject.getString("address"));
                            newItem.setUser_id(jsonobject.getString("user_id"));
                            newItem.setUbloodimg(jsonobject.getString("ublood_icon"));
                            newItem.setBlood_group(jsonobject.getString("blood_group"));
                            newItem.setCancelled_at(jsonobject.getString("is_cancelled"));
                            newItem.setRequiredDate(jsonobject.getString("required_date"));
                            newItem.setRequestId(jsonobject.getInt("request_id"));
                            newItem.setShare_url(jsonobject.getString("share_url"));
                            newItem.setRequest_status(jsonobject.getString("is_share_on_sm"));
                            newItem.setContactname(jsonobject.getString("contact_name"));
                            newItem.setContactNumber(jsonobject.getString("contact_number"));
                            newItem.setPatientName(jsonobject.getString("patient_name"));
                            newItem.setLatitude(jsonobject.getDouble("latitude"));
                            newItem.setLongitude(jsonobject.getDouble("longitude"));
                            newItem.setCritical(jsonobject.getBoolean("is_emergency"));
                            newItem.setShare_url(jsonobject.getString("share_url"));
                            newItem.setUnit(jsonobject.getString("units"));
                            newItem.setIs_emergency(jsonobject.getBoolean("is_emergency"));
                            newItem.setRequest_for(jsonobject.getString("service_type"));
                            itemDataList.add(newItem);
                        }
                        // The adapter gets the whole accumulated list, not just the new page, and
                        // is redrawn in full.
                        adapter.setItems(itemDataList);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-200 reply is read as carrying error.message, which is toasted;
                        // page is left unchanged, so the same page is asked for again.
                        jobject = response.getJSONObject("error");
                        Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // On a parse failure loading has already been set back to true, so the next
                    // scroll to the bottom asks for a page again.
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same page is asked for again by the next scroll.
                loading = true;
                hideProgressBar();
                parseVolleyError(error);
                Log.d("other", "blood error: " + error.toString());
            }
        }) {
            // Every fetch sends the session token as a bearer token and asks for JSON.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", "Bearer " + mtokenid);
                return headers;
            }
        };
        // Not cached and sent once with no retries, so a failed fetch is tried again only by a
        // later scroll to the bottom.
        jsonrequest.setShouldCache(false);
        jsonrequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0F));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonrequest);
    }

    // Log the body of the API error response
    public static void parseVolleyError(VolleyError error) {
        // Logs only when the error carries a server response with a body; an error without a
        // server response logs nothing.
        if (error != null && error.networkResponse != null) {
            if (error.networkResponse.data != null) {
                String responseBody = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                Log.d("Registration", "parseVolleyError: " + responseBody);
            }
        }
    }

    /**
     * Reads page at call time, so the body holds the page number as it was when the request was
     * built, before the reply advances it; per_page 10 sets the page size.
     */
    private JSONObject requestBody() {
        JSONObject jsonBody = null;
        try {
            jsonBody = new JSONObject();
            jsonBody.put("action", "others");
            jsonBody.put("user_id", muserId);
            jsonBody.put("page", page);
            jsonBody.put("per_page", 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    private void showList() {
        viewFlipper.setDisplayedChild(LIST);
    }

    private void showEmptyListMessage() {
        viewFlipper.setDisplayedChild(EMPTY_LIST);
    }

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
    public void onViewClicked(int position) {
        // The tapped item is passed whole as a Serializable, with yourBlood false marking it as
        // another user's request. The details screen replaces the one in R.id.frame and is put on
        // the back stack, so Back returns here.
        RequestDetailsFragment fragment = new RequestDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("yourBlood", false);
        // position must be a valid index into itemDataList, which holds the same items the adapter
        // was last given.
        bundle.putSerializable("request", itemDataList.get(position));
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment,
                "RequestDetail").addToBackStack("RequestDetail").commit();
    }

    @Override
    public void onShareClicked() {

    }

    @Override
    public void onAcceptClicked(int position) {

    }

    @Override
    public void onDeclineClicked(int position) {

    }
}
