/*
 * Lists the user's closed blood requests ten per page and loads more as the user scrolls down.
 * onCreateView reads the user id and token from Session and fires the first request. onViewCreated
 * binds the views, adapter and scroll listener, which the reply listener expects to be in place
 * when the reply arrives. CloseRequest posts requestBody for the current page; its listener turns
 * each request into an Openrequest, adds it to the static itemDataList and hands that list to the
 * adapter. The fields page, totalPages and loading are shared by the scroll listener and both
 * reply listeners, and they keep a single page request in flight.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.telvavel.ublood.activity.RequestTransactionActivity;
import com.telvavel.ublood.adapters.CloseReqMyReqRecyclerViewAdapter;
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

public class ClosedRequestFragment extends Fragment
{
    /**
     * Created in onCreateView and used only to read the user's stored details.
     */
    Session session;

    public ClosedRequestFragment() {
        // Required empty public constructor
    }
    /**
     * Filled from the session map. muserId goes into the request body and mtokenid into the
     * Authorization header; both stay null when the session returns no map.
     */
    String muserId,mtokenid,mlontude,mlatitude,mbldgrp;
    RecyclerView recyclerView;
    ProgressDialog progressDialog;
    /**
     * Created in onViewCreated; each successful non-empty reply passes it the whole itemDataList.
     */
    CloseReqMyReqRecyclerViewAdapter adapter;
    JSONObject jobject;

    /**
     * Static, so the list outlives this fragment instance; it is reset whenever page 1 comes back.
     */
    public static ArrayList<Openrequest> itemDataList=new ArrayList<>();
    /**
     * Replaced by the session's map on every onCreateView.
     */
    public static HashMap<String, String> user= new HashMap<>();

    /**
     * Child indices for viewFlipper, so they must match the order of its children in the layout.
     */
    private final int
            LIST            = 0,
            EMPTY_LIST      = 1,
            ERROR           = 2;
    FrameLayout progressBar;
    TextView textNoRequest;
    ViewFlipper viewFlipper;
    /**
     * page is 1-based and is read by requestBody, so it names the page being requested; the other
     * three are scratch values for the scroll check.
     */
    int totalItemCount, visibleItemCount, pastVisiblesItems,page = 1;
    /**
     * loading gates the scroll: cleared when a next page is asked for and set again when its
     * reply comes, so one page loads at a time.
     */
    private boolean loading = true;
    /**
     * Stays 0 until a reply carries a non-null total_pages; while it is 0, no further page is
     * requested.
     */
    int totalPages;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The user id and token are read from the session before the first request, because
        // requestBody() and getHeaders() use them.
        View view = inflater.inflate(R.layout.fragment, container, false);
        session=new Session(getActivity());
        user=session.getUserDetails();
        if(user!=null)
        {
            muserId=user.get("userid");
            mtokenid=user.get("tokenid");
            mlontude=user.get("lontud");
            mlatitude=user.get("latitide");
            mbldgrp=user.get("blodgroup");
        }
        // When offline, nothing is requested and the flipper keeps whichever child the layout
        // shows first.
        if(Globals.isOnline(getActivity()))
        {
            CloseRequest();
        }
        else
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before the first reply, whose listener calls setItems on it.
        adapter = new CloseReqMyReqRecyclerViewAdapter(getContext(), this);
        recyclerView= view.findViewById(R.id.recycler_view);
        viewFlipper= view.findViewById(R.id.blood_request_view_flipper);
        progressBar= view.findViewById(R.id.request_list_progress_bar);
        textNoRequest= view.findViewById(R.id.text_no_request);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can reach the end, so upward scrolls and layout passes
                // with dy of 0 are ignored.
                if(dy >0)
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading)
                    {
                        // Example: with 10 items loaded, the first visible at position 5 and 5
                        // children on screen, 5 + 5 >= 10, so the bottom is reached and the next
                        // page is considered.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount)
                        {
                            loading = false;
                            Log.v("...", "Last Item Wow !");

                            // Stops when the page count is unknown or the last page is already
                            // loaded; because loading was cleared above, no further check happens
                            // afterward.
                            if (totalPages == 0 || page >= totalPages)
                                return;

                            if(Globals.isOnline(getActivity()))
                            {
                                // page is raised before the call because requestBody reads it; the
                                // error listener lowers it again if this request fails.
                                page++;
                                CloseRequest();
                            }
                            else
                            {
                                // Offline, the same page is asked for by the next scroll.
                                loading = true;
                                Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();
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
    private void CloseRequest() {
        // A new dialog is made for each request. The reply listener dismisses it after its isAdded
        // check, and the error listener dismisses it too.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(Globals.languageData.please_wait);
        progressDialog.show();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.GET_UB_LIST,requestBody(), new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its toasts.
                if (!isAdded())
                    return;
                try
                {
                    progressDialog.dismiss();
                    // Reopens the scroll gate as soon as a reply reaches an attached fragment,
                    // whatever its status, so even an unparsable reply lets the next scroll try
                    // again.
                    loading = true;
                    if(response.getInt("status_code")==200)
                    {
                        JSONObject objData=response.getJSONObject("data");
                        JSONObject pageInformation = objData.getJSONObject("pageInformation");
                        // A missing or null total_pages keeps the value from an earlier page.
                        // Example: totalPages 3 with page 3 loaded stops further requests.
                        if (pageInformation.has("total_pages") && !pageInformation.isNull("total_pages"))
                            totalPages = pageInformation.getInt("total_pages");
                        JSONArray jsonarray=objData.getJSONArray("requests");
                        // Page 1 starts a new list, so requests left over from an earlier load
                        // are dropped even when it comes back empty.
                        if (page == 1)
                            itemDataList = new ArrayList<>();
                        if(jsonarray.length() > 0)
                        {
                            // Rows arrived, so the no-request text is hidden and the flipper
                            // switches to the list.
                            textNoRequest.setVisibility(View.GONE);
                            showList();
                            for (int i=0;i<jsonarray.length();i++)
                            {
                                JSONObject obj=jsonarray.getJSONObject(i);
                                Openrequest item = new Openrequest();
                                item.setRequestid(obj.getInt("request_id"));
                                item.setUserId(obj.getInt("user_id"));
                                item.setUbcode(obj.getString("ub_code"));
                                item.setUbPseudoCode(obj.getString("ub_pseudo_code"));
                                item.setServiceType(obj.getString("service_type"));
                                item.setBloodGroup(obj.getString("blood_group"));
                                item.setUnits(obj.getString("units"));
                                item.setRequireDate(obj.getString("required_date"));
                                item.setEmergency(obj.getBoolean("is_emergency"));
                                item.setCOntactName(obj.getString("contact_name"));
                                item.setContactLastName(obj.getString("contact_last_name"));
                                item.setContactNumber(obj.getString("contact_number"));
                                item.setPatientName(obj.getString("patient_name"));
                                item.setPatientLastName(obj.getString("patient_last_name"));
                                item.setPatientAge(obj.getString("patient_age"));
                                item.setAddress(obj.getString("address"));
                                item.setLatitude(obj.getDouble("latitude"));
                                item.setLongitude(obj.getDouble("longitude"));
                                item.setCity(obj.getString("city"));
                                item.setState(obj.getString("state"));
                                item.setCountry(obj.getString("country"));
                                item.setZipcode(obj.getString("zipcode"));
                                item.setUbloodicon(obj.getString("ublood_icon"));
                                item.setShareOnsm(obj.getBoolean("is_share_on_sm"));
                                item.setDoctorRequisitionForm(obj.getString("doctor_requisition_form"));
                                item.setCreateDate(obj.getString("create_at"));
                                item.setViewDonorsCounttotal(obj.getInt("view_donors_count"));
                                item.setLocationDonation(obj.getString("location_for_donation"));
                                item.setNotifiedDonorsCount(obj.getInt("notified_donors_count"));
                                item.setAcceptedDonorsCount(obj.getInt("accepted_donors_count"));
                                item.setCancelDonorCount(obj.getInt("cancelled_donors_count"));
                                if(obj.has("notified_blood_banks_count")) {
                                    item.setNotifiedBloodBanks(obj.getInt("notified_blood_banks_count"));
                                }
                                else
                                {
                                    item.setNotifiedBloodBanks(0);
                                }
                                if(obj.has("accepted_blood_banks_count")) {
                                    item.setAcceptedBloodBanks(obj.getInt("accepted_blood_banks_count"));
                                }
                                else
                                {
                                    item.setAcceptedBloodBanks(0);
                                }
                                if(obj.has("cancelled_blood_banks_count")) {
                                    item.setCancelledBloodBanks(obj.getInt("cancelled_blood_banks_count"));
                                }
                                else
                                {
                                    item.setCancelledBloodBanks(0);
                                }
                                item.setResultDonateddonorscount(obj.getInt("donated_donors_count"));
                                item.setCancelled(obj.getBoolean("is_cancelled"));
                                item.setComment(obj.getString("comment"));
                                if(obj.has("accepted_blood_banks_details")) {
                                    JSONArray jArry=obj.getJSONArray("accepted_blood_banks_details");
                                    ArrayList<AcceptedBloodBanks> acceptedBloodBanks=new ArrayList<>();
                                    for(int j=0;j<jArry.length();j++)
                                    {
                                        JSONObject object=jArry.getJSONObject(j);
                                        AcceptedBloodBanks banks=new AcceptedBloodBanks();
                                        banks.setReceiverId(object.getInt("receiver_id"));
                                        banks.setIsReceived(object.getInt("is_recived"));
                                        banks.setBloodBankId(object.getInt("blood_bank_id"));
                                        banks.setBloodBankName(object.getString("blood_bank_name"));
                                        banks.setPhone(object.getString("phone"));
                                        banks.setUnits(object.getInt("units"));
                                        banks.setAddress(object.getString("address"));
                                        banks.setIsAccept(object.getInt("is_accept"));
                                        acceptedBloodBanks.add(banks);
                                    }
                                    item.setBloodBanksArrayList(acceptedBloodBanks);
                                }
                                else
                                {
                                    item.setBloodBanksArrayList(new ArrayList<>());
                                }
                                // contains uses Openrequest's equals, so an item equal to one
                                // already in the list is not added a second time.
                                if (!itemDataList.contains(item))
                                    itemDataList.add(item);
                            }
                            // The whole list is passed again and a full refresh is requested,
                            // rather than notifying only the appended range.
                            adapter.setItems(itemDataList);
                            adapter.notifyDataSetChanged();


                        }
                        else
                        {
                            // An empty later page leaves the loaded rows on screen; only an empty
                            // result with nothing loaded shows the no-closed-requests message.
                            if (itemDataList.size() == 0)
                            {
                                textNoRequest.setVisibility(View.VISIBLE);
                                textNoRequest.setText(Globals.languageData.no_close_requests);
                                showEmptyListMessage();
                            }
                        }

                    }
                    else
                    {
                        // Any non-200 status is read as carrying an "error" object with a
                        // "message"; without one, getJSONObject throws into the catch below.
                        jobject = response.getJSONObject("error");
                        Toast.makeText(getActivity(), jobject.getString("message"), Toast.LENGTH_SHORT).show();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog may already be dismissed above; a second dismiss is harmless, and
                    // loading was already set true before parsing began.
                    progressDialog.dismiss();

                    Log.d("Registration", "onResponse: "+e);
                }
            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // A failed first page shows the error view; a failed later page keeps the list
                // on screen and is asked for again by the next scroll.
                if (page > 1)
                {
                    page--;
                    loading = true;
                }
                else
                    showErrorView();
                progressDialog.dismiss();
                parseVolleyError(error);

                Log.d("Registration", "onResponse: "+error.toString());
            }
        })
        {
            //This is for Headers If You Needed
            @Override
            public  Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // Uses the session token read in onCreateView, not Globals.token.
                params.put("Authorization", "Bearer "+mtokenid);
                return params;
            }
        };
        jsonObjectRequest.setShouldCache(false);
        // Max retries is 0, so a failure reaches the error listener after one attempt and the page
        // rollback above runs once.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0,1));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);

    }
    /**
     * Logs the HTTP body of a failed request, decoded as UTF-8. It does nothing when there was no
     * response or no body, as with a connection failure, and it tolerates a null error.
     */
    public static void parseVolleyError(VolleyError error)
    {
        if(error!=null && error.networkResponse!=null && error.networkResponse.data!=null)
        {
            String result = new String(error.networkResponse.data, StandardCharsets.UTF_8);
            Log.d("Registration", "parseVolleyError: "+result);
        }

    }


    /**
     * Example body for the third page:
     * {"action":"self_closed","user_id":...,"page":3,"per_page":10}; if a put throws, the partly
     * filled object is returned.
     */
    private JSONObject requestBody()
    {
        JSONObject input = null;
        try
        {
            input = new JSONObject();
            input.put("action", "self_closed");
            input.put("user_id", muserId);
            input.put("page", page);
            // Ten rows per page, so each page request adds at most ten items to the list.
            input.put("per_page", 10);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return input;
    }

    /**
     * Opens RequestTransactionActivity with request code 123, passing the list position i as
     * "position" and the flag "FromClosed" set to true.
     */
    public void onClickRequest(int i) {
        Intent intent=new Intent(getActivity(), RequestTransactionActivity.class);
        intent.putExtra("FromClosed",true);
        intent.putExtra("position",i);
        startActivityForResult(intent,123);
    }


}
