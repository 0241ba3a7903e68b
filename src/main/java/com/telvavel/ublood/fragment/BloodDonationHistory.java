/*
 * Fetches the signed-in user's donation history from the server and lists it. onCreateView binds
 * the views and checks Globals.isOnline. When online, it shows the progress bar and calls
 * getDonationHistory, which posts the body built by requestBody with a bearer token from Globals.
 * The reply listener hides the progress bar. It then fills the RecyclerView with one BloodHistory
 * per element of "data", or shows a dialog saying there is nothing to list. onResume sets the
 * title of the shared toolbar each time the screen comes back.
 */
package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.BloodHistoryAdapter;
import com.telvavel.ublood.parsing.BloodHistory;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BloodDonationHistory extends Fragment
{
    /**
     * Shown while the request is in flight; the reply listener and the error listener both hide
     * it.
     */
    ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_blood_donation_history,container,false);

        recyclerView = view.findViewById(R.id.historyRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);

        // When offline, no request is made, so the progress bar keeps its layout state and only a
        // toast appears.
        if (Globals.isOnline(requireActivity()))
        {
            progressBar.setVisibility(View.VISIBLE);
            getDonationHistory();
        }
        else
            Toast.makeText(getActivity(), Globals.languageData.no_internet, Toast.LENGTH_SHORT).show();

       return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Set on every resume, not once, because MainActivity.toolbar is a static shared with
        // other fragments that also set its title.
        MainActivity.toolbar.setTitle(Globals.languageData.nav_donate_history);
    }
    RecyclerView recyclerView;
    /**
     * Null until the first successful non-empty reply, then rebuilt from scratch on each such
     * reply.
     */
    ArrayList<BloodHistory> bloodHistoryArrayList;
    private void getDonationHistory()
    {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                Constants.GET_UB_LIST,requestBody(), new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response)
            {
                // The user may have left before the reply landed: a detached fragment has no
                // activity for its dialogs and toasts.
                if (!isAdded())
                    return;
                try
                {
                    // Hidden before any parsing, so it goes away even when a JSONException is
                    // thrown below.
                    progressBar.setVisibility(View.GONE);
                    if(response.getInt("status_code")==200)
                    {
                        JSONArray jsonArray=response.getJSONArray("data");
                        // An empty "data" array is shown as a dialog, not as an empty list.
                        if(jsonArray.length() > 0)
                        {
                            bloodHistoryArrayList=new ArrayList<>();
                            for (int i=0;i<jsonArray.length();i++)
                            {
                                BloodHistory bloodHistory=new BloodHistory(jsonArray.getJSONObject(i));
                                bloodHistoryArrayList.add(bloodHistory);
                            }
                            // A new adapter is made for each reply and replaces any adapter set
                            // earlier.
                            BloodHistoryAdapter adapter=new BloodHistoryAdapter(getActivity(),bloodHistoryArrayList);
                            recyclerView.setAdapter(adapter);
                        }
                        else
                        {
                            AlertDialog.Builder builder= new AlertDialog.Builder(requireActivity())
                                    .setMessage(Globals.languageData.no_blood_donate)
                                    .setPositiveButton(Globals.languageData.okay, (dialog, which) ->
                                            dialog.dismiss());
                            builder.show();
                        }

                    }

                    else if(response.getInt("status_code")==202)
                    {

                        // A 202 status whose error message is "Invalid Inputdata", compared
                        // ignoring case, gets the same dialog as an empty list; other 202 messages
                        // put nothing on screen.
                        JSONObject jsonObject=response.getJSONObject("error");
                        String message=jsonObject.getString("message");
                        if (message.equalsIgnoreCase("Invalid Inputdata")){
                            AlertDialog.Builder builder= new AlertDialog.Builder(requireActivity())
                                    .setMessage(Globals.languageData.no_blood_donate)
                                    .setPositiveButton(Globals.languageData.okay, (dialog, which) ->
                                            dialog.dismiss());
                            builder.show();

                        }

                    }
                    else
                    {
                        // Any other status shows the top-level "message" as a toast; if that key
                        // is absent, getString throws into the catch below.
                        Toast.makeText(getActivity(), response.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                // Network and HTTP failures only hide the progress bar, with no message to the
                // user.
                progressBar.setVisibility(View.GONE);
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // Globals.token must be set before this request is queued; string concatenation
                // would otherwise send the text "Bearer null".
                params.put("Authorization", "Bearer " + Globals.token);
                return params;
            }
        };
        // Volley's cache is skipped, so each opening of the screen asks the server again.
        jsonObjectRequest.setShouldCache(false);
        // Max retries is 0, so a failed request goes to the error listener after a single attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0,0,1));
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Builds {"action":"donated_list","user_id":...}; input is assigned before the puts, so if a
     * put throws, the partly filled object is still returned.
     */
    private JSONObject requestBody()
    {
        JSONObject input = null;
        try
        {
            input = new JSONObject();
            input.put("action","donated_list");
            input.put("user_id", Globals.userId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return input;
    }
}
