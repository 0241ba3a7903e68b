/*
 * Loads the user's notifications from the server and shows them in a ListView. onCreateView reads
 * the user id and token from Session; if the device is online, allNotification then posts a JSON
 * body built by requestBody, with a Bearer header, through the shared Volley queue while a
 * progress dialog is shown. On status 200 the response becomes list items. On 202 with an "Invalid
 * Inputdata" error a dialog says none are available; any other status toasts the server's message.
 * Network failures show a generic error toast. muserId and mtokenid must be set before the request
 * is built, because the body and the header read them.
 */
package com.telvavel.ublood.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.MyApplication;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.AllNotificationAdapter;
import com.telvavel.ublood.parsing.Notiifcations;
import com.telvavel.ublood.parsing.Session;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsFragment extends Fragment {
    ProgressDialog progressDialog;
    Session session;
    /**
     * Static and replaced with the session's details each time the view is created.
     */
    public static HashMap<String, String> user = new HashMap<String, String>();
    String  muserId ;
    ListView notifications;
    String mbldgrp;
    MyApplication myApplication;
    /**
     * Kept across reloads of the same instance and cleared before each successful fill.
     */
    private final ArrayList<Notiifcations> itemDataList = new ArrayList<Notiifcations>();
    public static AllNotificationAdapter adapter;

    String mtokenid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        notifications = view.findViewById(R.id.list_notification);
        session = new Session(getContext());
        user = session.getUserDetails();
        // If the session has no details, id and token stay null: JSONObject.put with a null value
        // drops user_id from the body, and the header reads "Bearer null".
        if (user != null) {
            muserId = user.get("userid");
            mtokenid = user.get("tokenid");
        }
        // When offline, no request or dialog is made and the list stays empty until the view is
        // created again.
        if (Globals.isOnline(getActivity()))
            allNotification();
        else
            Toast.makeText(getActivity(), Globals.languageData.no_internet,Toast.LENGTH_SHORT).show();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    private void allNotification() {
        // The dialog is dismissed in both the success and error listeners.
        progressDialog = new ProgressDialog(getActivity(), R.style.AppTheme);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Processing...");
        progressDialog.show();
        // requestBody() runs here, when the request is built, so it captures muserId as it is at
        // this moment.
        JsonObjectRequest notificationsRequest = new JsonObjectRequest(Request.Method.POST, Constants.GET_UB_LIST,
                requestBody(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its adapter, toasts and dialogs.
                if (!isAdded())
                    return;
                try {
                    progressDialog.dismiss();
                    // A missing status_code throws JSONException, which is only logged; by then
                    // the dialog has already been dismissed.
                    int status_code = response.getInt("status_code");
                    if (status_code == 200) {
                        JSONObject jsonObjectData;
                        JSONArray jsonArray;
                        jsonObjectData = response.getJSONObject("data");
                        // Any missing field in any entry throws and skips the adapter step: items
                        // parsed before it stay in itemDataList, but nothing new is shown.
                        jsonArray = jsonObjectData.getJSONArray("notifications");
                        // A view created again (back from another screen) loads again: the list
                        // starts over, so nothing shows twice.
                        itemDataList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject listObject = jsonArray.getJSONObject(i);
                            Notiifcations item = new Notiifcations();
                            item.setTitle(listObject.getString("title"));
                            item.setDescription(listObject.getString("description"));
                            item.setDate(listObject.getString("date"));
                            item.setId(listObject.getString("id"));
                            itemDataList.add(item);
                        }
                        // A new adapter is set on each successful load, so the ListView always
                        // shows the current contents of itemDataList.
                        notifications.setAdapter(new AllNotificationAdapter(itemDataList, getActivity()));
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    else if(status_code==202){
                        JSONObject error =response.getJSONObject("error");
                        String errormessage=error.getString("message");
                        if (errormessage.equalsIgnoreCase("Invalid Inputdata")) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("No notifications are available")
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                    else {
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The user is told the list could not be loaded, not shown an empty one.
                if (isAdded())
                    Toast.makeText(getActivity(), Globals.languageData.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        })

        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> header = new HashMap<>();
                header.put("Accept", "application/json");
                // Called when Volley sends the request, so the token in use is the one held at
                // send time.
                header.put("Authorization", "Bearer "+mtokenid);
                return header;
            }


        };
        // Not cached, so each load asks the server again.
        notificationsRequest.setShouldCache(false);
        // Zero retries: one failed attempt goes straight to the error listener, and the backoff
        // multiplier has no effect.
        notificationsRequest.setRetryPolicy(new DefaultRetryPolicy(0, 0, 1.0f));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(notificationsRequest);
    }

    private JSONObject requestBody() {
        JSONObject params = null;
        try {
            params = new JSONObject();
            params.put("action", "all_notifications");
            params.put("user_id", muserId);
            // Only the first page of up to 100 notifications is requested; this code never asks
            // for later pages.
            params.put("page", 1);
            params.put("per_page", 100);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }


}
