/*
 * Gets one location fix through MapsFragment.currentLocation, posts a "hospital" list request at
 * that position through MapsFragment.post, and copies the reply's data objects into the hospitals
 * list that the inner HospitalAdapter reads directly. That list is the one state both share:
 * getHospitals clears and refills it, then notifies the adapter, and onBindViewHolder reads each
 * object with opt getters at bind time. Each card wires three intents: the dialer with the phone
 * number, turn-by-turn navigation in Google Maps, and a plain-text share through a chooser. An
 * empty reply brings up a dialog the user must dismiss with its button.
 */
package com.telvavel.ublood.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.databinding.ItemBloodBankBinding;
import com.telvavel.ublood.urls.Constants;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Hospitals near the current location, nearest first, each with call, navigate and share
 * actions. The rows are the server's JSON objects as they come.
 */
public class HospitalFragment extends Fragment {

    /**
     * Shown and hidden by MapsFragment.post while the list request is pending.
     */
    ProgressBar progressBar;
    /**
     * Final so the inner adapter always reads this same instance; only its contents change, and
     * the adapter keeps no copy.
     */
    final ArrayList<JSONObject> hospitals = new ArrayList<>();
    /**
     * Set in onCreateView before the location is asked for, so the reply callback always finds it.
     */
    HospitalAdapter adapter;

    public HospitalFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospital, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.hospitalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HospitalAdapter();
        recyclerView.setAdapter(adapter);
        // Without permission or an enabled provider, getHospitals is never called and the list
        // stays empty until the screen is reopened.
        MapsFragment.currentLocation(this, this::getHospitals);
        return view;
    }

    private void getHospitals(Location location) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "list");
            object.put("service_type", "hospital");
            object.put("lat", location.getLatitude());
            // The server expects longitude under the key "long".
            object.put("long", location.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MapsFragment.post(this, progressBar, Constants.SERVICE_URL, object, data -> {
            // Cleared first so a later reply replaces the rows instead of appending to them.
            hospitals.clear();
            for (int i = 0; i < data.length(); i++) {
                hospitals.add(data.getJSONObject(i));
            }
            // The adapter reads hospitals directly, so a notify is all it needs to show the new
            // rows.
            adapter.notifyDataSetChanged();
            if (hospitals.isEmpty()) {
                // getActivity is non-null here because post returns before onData once the
                // fragment is detached.
                new AlertDialog.Builder(getActivity())
                        .setMessage(Globals.languageData.error_hospital)
                        .setCancelable(false)
                        .setPositiveButton(Globals.languageData.okay, (dialog, id) -> dialog.cancel())
                        .create().show();
            }
        });
    }

    @Override
    public void onResume() {
        // Sets the toolbar title each time the screen returns to the foreground.
        super.onResume();
        // Index 6 is nav_hospital in MainActivity.activityTitles.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(6));
    }

    /**
     * One item_blood_bank card per hospital.
     */
    class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Kept so binding a row reaches the card's views without lookups.
             */
            final ItemBloodBankBinding binding;

            Holder(ItemBloodBankBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Hospitals reuse the blood bank card layout.
            return new Holder(ItemBloodBankBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            JSONObject hospital = hospitals.get(position);
            ItemBloodBankBinding row = holder.binding;
            // Read once per bind and captured by the call and share listeners below; optString
            // yields "" for missing keys.
            String name = hospital.optString("name");
            String address = hospital.optString("address");
            String phone = hospital.optString("phone");
            row.hospitalName.setText(name);
            row.hospitalAddress.setText(address);
            // For example, a label of "Distance" and distance_in_km "3.2" give "Distance: 3.2 km";
            // a missing value gives "Distance:  km".
            row.hospitalDistance.setText(Globals.languageData.distance + ": " + hospital.optString("distance_in_km") + " km");
            row.hospitalEmail.setText(Globals.languageData.email + ": " + hospital.optString("email"));
            row.hospitalWebsite.setText(Globals.languageData.website + ": " + hospital.optString("website"));
            row.hospitalTime.setText(Globals.languageData.timing + ": " + hospital.optString("timing"));
            // Picasso rejects an empty path, so a hospital without a logo keeps the placeholder.
            String logo = hospital.optString("logo");
            if (logo.length() > 0) {
                Picasso.get().load(logo).into(row.hospitalImage);
            }

            // ACTION_DIAL only fills in the dialer, so no call permission is needed.
            row.dialReciever.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));

            row.navigateHospital.setOnClickListener(v -> {
                // optDouble gives NaN for a missing key, so the target reads "q=NaN,NaN"; with
                // 12.97 and 77.59 it is "google.navigation:q=12.97,77.59".
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="
                        + hospital.optDouble("latitude") + "," + hospital.optDouble("longitude")));
                // Restricted to Google Maps; if that app is absent, startActivity throws
                // ActivityNotFoundException, which the catch turns into a toast.
                mapIntent.setPackage("com.google.android.apps.maps");
                try {
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Unable to find maps app", Toast.LENGTH_LONG).show();
                }
            });

            row.shareHospital.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, name);
                // The body is name, address, phone and the localised noble_text, separated by
                // blank lines.
                intent.putExtra(Intent.EXTRA_TEXT, name + "\n\n" + address + "\n\n" + phone + "\n\n" + Globals.languageData.noble_text);
                // A chooser titled with the localised share label lets the user pick the target
                // app each time.
                startActivity(Intent.createChooser(intent, Globals.languageData.share));
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so after a refill and notify it matches what
            // onBindViewHolder reads.
            return hospitals.size();
        }
    }
}
