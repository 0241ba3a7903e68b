package com.telvavel.ublood.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.adapters.UserInfoMapWindowAdapter;
import com.telvavel.ublood.parsing.GoodModel;
import com.telvavel.ublood.urls.Constants;
import com.telvavel.ublood.urls.VolleySingleton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * "Nearby uSavers": a map centred on the current location with a marker for every other user
 * the server finds near it. Tapping a marker opens UserInfoMapWindowAdapter's card, which reads
 * the marker's GoodModel tag, so every marker here is tagged with a GoodModel.
 */
public class MapsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Set only in onMapReady. Markers are added only after that, through the location callback.
     */
    GoogleMap mGoogleMap;
    ProgressBar progressBar;

    /**
     * Receives one location fix. Shared with HospitalFragment and AmbulanceFragment, which look
     * up places near the user the same way.
     */
    interface OnFix {
        void onFix(Location location);
    }

    public MapsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_maps, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        // The layout nests the map fragment, so it sits in the child manager under id map.
        SupportMapFragment mapFrag = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // The map arrives later on the main thread, in onMapReady.
        mapFrag.getMapAsync(this);
        return view;
    }

    /**
     * The location is asked for only once the map exists, so the markers from the reply always
     * have a map to go on.
     */
    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Set before any marker exists, so every marker's card uses this adapter.
        mGoogleMap.setInfoWindowAdapter(new UserInfoMapWindowAdapter(getContext()));
        currentLocation(this, location -> {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(location.getLatitude(), location.getLongitude()))
                    .zoom(12)
                    .build();
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            // The request starts as the camera begins moving, without waiting for it to stop.
            getNearbyDonors(location);
        });
    }

    /**
     * Asks serviceSearch for the users near the fix and drops one marker per user.
     */
    private void getNearbyDonors(Location location) {
        JSONObject object = new JSONObject();
        try {
            object.put("user_id", Globals.userId);
            object.put("lat", location.getLatitude());
            object.put("long", location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        post(this, progressBar, Constants.GET_GOOGLMAP_DATA, object, data -> {
            // An empty list shows a toast, and the loop below then adds no markers.
            if (data.length() == 0) {
                Toast.makeText(getActivity(), Globals.languageData.donor_not_found, Toast.LENGTH_SHORT).show();
            }
            for (int i = 0; i < data.length(); i++) {
                JSONObject user = data.getJSONObject(i);
                GoodModel model = new GoodModel();
                model.setName(user.optString("name"));
                model.setAddress(user.optString("address"));
                // An empty picture stays null: the info window loads only non-null URLs.
                String picture = user.optString("profile_pic");
                model.setImgURL(picture.length() > 0 ? picture : null);
                model.setDistance(user.optString("distance") + " km");
                model.setSaverCode(user.optString("ub_pseudo_code"));
                // A user without coordinates throws, which stops the loop. Markers already added
                // stay; later users are dropped.
                LatLng position = new LatLng(user.getDouble("latitude"), user.getDouble("longitude"));
                Marker marker = mGoogleMap.addMarker(new MarkerOptions().position(position));
                marker.setTag(model);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Index 0 is nearbyUSavers in MainActivity.activityTitles.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(0));
    }

    /**
     * Hands one fix to onFix: the last known location, or else a single fresh update. Without
     * both location permissions it asks for them (code 200, which MainActivity handles) and
     * without an enabled provider it opens the location settings; the user then reopens the
     * screen, as with BloodBankFragment.
     */
    @SuppressLint("MissingPermission")
    static void currentLocation(Fragment fragment, OnFix onFix) {
        // requireActivity throws if the fragment is no longer attached.
        Activity activity = fragment.requireActivity();
        // Both permissions are needed. If either is missing, both are requested.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being on is enough to go ahead.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Toast.makeText(activity, Globals.languageData.turn_on_location, Toast.LENGTH_LONG).show();
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            return;
        }
        FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(activity);
        client.getLastLocation().addOnCompleteListener(task -> {
            // A failed task is treated the same as having no cached location.
            Location location = task.isSuccessful() ? task.getResult() : null;
            if (location != null) {
                // The screen may have been closed while waiting. The fix is then dropped and onFix
                // never runs.
                if (fragment.isAdded()) {
                    onFix.onFix(location);
                }
                return;
            }
            // No cached fix: ask for exactly one update.
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationRequest.setInterval(0);
            locationRequest.setFastestInterval(0);
            // After one update, the fused provider removes the request by itself, so
            // removeLocationUpdates is never needed.
            locationRequest.setNumUpdates(1);
            client.requestLocationUpdates(locationRequest, new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    Location fix = locationResult.getLastLocation();
                    // A null fix or a detached fragment drops the result. Because only one update
                    // was asked for, no other fix follows.
                    if (fix != null && fragment.isAdded()) {
                        onFix.onFix(fix);
                    }
                }
            }, Looper.myLooper());
        });
    }

    /**
     * Receives the "data" array of a successful reply.
     */
    interface OnData {
        void onData(JSONArray data) throws JSONException;
    }

    /**
     * Posts body to url with the user's token and hands the "data" array of a successful reply to
     * onData; an unsuccessful one shows the server's message. The progress bar shows meanwhile.
     * Shared with HospitalFragment and AmbulanceFragment.
     */
    static void post(Fragment fragment, ProgressBar progressBar, String url, JSONObject body, OnData onData) {
        // Shown before the request is queued and hidden on either kind of reply.
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body, response -> {
            // The user may have left the screen while the reply was on its way.
            if (!fragment.isAdded()) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            try {
                // This is the status_code in the reply body. Volley sends HTTP error statuses to
                // the error listener instead.
                if (response.getInt("status_code") == 200) {
                    onData.onData(response.getJSONArray("data"));
                } else {
                    // A reply without error.message throws into the catch below, and only a stack
                    // trace is printed.
                    Toast.makeText(fragment.getActivity(), response.getJSONObject("error").getString("message"), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            // The bar is hidden only if the screen still exists.
            if (fragment.isAdded()) {
                progressBar.setVisibility(View.GONE);
            }
            Log.d(fragment.getClass().getSimpleName(), "onErrorResponse: " + error);
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return headers();
            }
        };
        request.setShouldCache(false);
        // With zero retries a failed request is not sent again.
        request.setRetryPolicy(new DefaultRetryPolicy(0, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(fragment.getActivity()).addToRequestQueue(request);
    }

    static Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        // Globals.token is read when Volley builds the headers. A null token gives "Bearer null".
        headers.put("Authorization", "Bearer " + Globals.token);
        return headers;
    }
}
