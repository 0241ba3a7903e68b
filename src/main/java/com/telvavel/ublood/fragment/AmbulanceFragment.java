/*
 * Gets one location fix through MapsFragment.currentLocation, then posts a list request for
 * service type "ambulance" at that position through MapsFragment.post and turns each object of the
 * reply's data array into an Ambulance for AmbulanceAdapter. The list request starts only once a
 * fix arrives, and post drops the reply if the fragment is no longer added. An empty list brings
 * up a dialog the user must dismiss with its button. getTrackService sends a separate request with
 * the same headers and no retry, and only logs the outcome.
 */
package com.telvavel.ublood.fragment;

import android.app.AlertDialog;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.AmbulanceAdapter;
import com.telvavel.ublood.parsing.Ambulance;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

/**
 * Ambulance services near the current location, nearest first. Dialling one is reported to the
 * server through getTrackService, which AmbulanceAdapter calls.
 */
public class AmbulanceFragment extends Fragment {

    /**
     * Shown and hidden by MapsFragment.post while the list request is pending.
     */
    ProgressBar progressBar;
    /**
     * Created in onCreateView before the location is asked for, so the reply callback always finds
     * it set.
     */
    AmbulanceAdapter adapter;

    public AmbulanceFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ambulance, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.ambulanceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter asks for the call permission through this context, so it must be the
        // activity.
        adapter = new AmbulanceAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        // Without permission or an enabled provider, currentLocation returns without calling
        // getAmbulances, so the list stays empty until the screen is opened again.
        MapsFragment.currentLocation(this, this::getAmbulances);
        return view;
    }

    private void getAmbulances(Location location) {
        JSONObject object = new JSONObject();
        // The catch only logs, so the request still goes out with whatever keys were put before a
        // failure.
        try {
            object.put("action", "list");
            object.put("service_type", "ambulance");
            object.put("lat", location.getLatitude());
            // The server expects longitude under the key "long".
            object.put("long", location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MapsFragment.post(this, progressBar, Constants.SERVICE_URL, object, data -> {
            ArrayList<Ambulance> ambulances = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject j = data.getJSONObject(i);
                Ambulance ambulance = new Ambulance();
                // getInt throws when "id" is missing or not a number; post's catch swallows that,
                // so setItems is never reached and the list keeps its previous contents.
                ambulance.setId(j.getInt("id"));
                // optString gives an empty string for a missing key, so absent fields show as
                // blank text.
                ambulance.setServiceLogo(j.optString("logo"));
                ambulance.setAmbulanceName(j.optString("name"));
                ambulance.setAddress(j.optString("address"));
                // For example "2.4" becomes "2.4 km"; a missing distance shows as " km".
                ambulance.setDistance(j.optString("distance_in_km") + " km");
                ambulance.setPhone(j.optString("phone"));
                ambulances.add(ambulance);
            }
            adapter.setItems(ambulances);
            adapter.notifyDataSetChanged();
            if (ambulances.isEmpty()) {
                // getActivity is non-null here because post returns before onData when the
                // fragment is no longer added.
                new AlertDialog.Builder(getActivity())
                        .setMessage(Globals.languageData.error_ambulance)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel())
                        .create().show();
            }
        });
    }

    /**
     * Tells the server that the user called this ambulance. The reply is only logged: the dialer
     * opens whatever it says.
     */
    public void getTrackService(Ambulance ambulance) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "track");
            object.put("user_id", Globals.userId);
            object.put("service_type", "ambulance");
            object.put("id", ambulance.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Constants.SERVICE_URL, object,
                response -> Log.d("ambulance", "track: " + response),
                error -> Log.d("ambulance", "track failed: " + error)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return MapsFragment.headers();
            }
        };
        request.setShouldCache(false);
        // Zero retries, so one tap sends the track request at most once.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Goes on the app-wide Volley queue that MapsFragment.post also uses.
        VolleySingleton.getInstance(getActivity()).addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 5 is nav_ambulance in MainActivity.activityTitles.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(5));
    }
}
