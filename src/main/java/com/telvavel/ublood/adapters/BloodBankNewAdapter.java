/*
 * Binds a list of BloodBankData records into rows of item_blood_bank_new, one per blood bank,
 * filling in name, address, email, distance, description and available blood groups. Each row has
 * three tap actions built from the same record: open the dialer with its phone, start Google Maps
 * navigation to its coordinates, and share a text summary through a chooser. The list passed to
 * the constructor is kept by reference and read on every bind and count, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.BloodBankData;

import java.util.ArrayList;

public class BloodBankNewAdapter extends RecyclerView.Adapter<BloodBankNewAdapter.BloodBankViewHolder> {

    /**
     * Used to inflate rows and to start the dial, map and share activities; the dial action casts
     * it to Activity, so it must be one when a row's call button is tapped.
     */
    private final Context context;
    private final ArrayList<BloodBankData> bloodBankArrayList;

    public BloodBankNewAdapter(Context context, ArrayList<BloodBankData> bloodBankArrayList) {
        this.context = context;
        this.bloodBankArrayList = bloodBankArrayList;
    }

    @NonNull
    @Override
    public BloodBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_blood_bank_new, parent, false);
        return new BloodBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodBankViewHolder holder, int position) {
        BloodBankData bloodBankData = bloodBankArrayList.get(position);
        // The label text comes from the shared Globals.languageData, so that data must be loaded
        // before the first bind.
        holder.textAvailablitiy.setText(Globals.languageData.bloodAvailability);
        holder.bloodBankName.setText(bloodBankData.getBloodbank_name());
        holder.address.setText(bloodBankData.getAddress());
        holder.email.setText(bloodBankData.getEmail());
        // An empty distance string hides the view entirely, so rows without a distance take no
        // space; distance_in_km must not be null, since length() is called on it.
        if (bloodBankData.distance_in_km.length() > 0) {
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(bloodBankData.distance_in_km);
        } else {
            holder.distance.setVisibility(View.GONE);
        }
        holder.shortDescription.setText(bloodBankData.short_desc);
        // Groups show as one comma-separated line: a list of "A+" and "O-" becomes "A+, O-", a
        // single entry is shown as it is, and an empty list shows "NA".
        if (bloodBankData.getAvailability().size() > 0) {
            if (bloodBankData.getAvailability().size() > 1) {

                String joined = TextUtils.join(", ", bloodBankData.getAvailability());
                holder.textBloodGroup.setText(joined);
            } else {
                holder.textBloodGroup.setText(bloodBankData.getAvailability().get(0));
            }

        } else {
            holder.textBloodGroup.setText("NA");
        }
        holder.callBloodBank.setOnClickListener(v -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + bloodBankData.getPhone()));
            // When CALL_PHONE is not granted, a permission request with code 1 goes to the hosting
            // Activity, yet the dial intent starts right after without waiting for the answer.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            context.startActivity(callIntent);
        });

        holder.navigateBloodBank.setOnClickListener(v -> {
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + bloodBankData.getLatitude() + "," + bloodBankData.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Pinning the Maps package means startActivity throws ActivityNotFoundException when
            // that app is missing; a toast then says so.
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Unable to find maps app", Toast.LENGTH_LONG).show();
            }

        });

        holder.shareBloodBank.setOnClickListener(v -> {

            // Any exception while building or launching the share chooser is caught and dropped,
            // so a failed share shows no message.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Blood Bank Service");
                // The shared text lists name, address, phone and email, with a blank line between
                // each, then a closing tagline.
                intent.putExtra(Intent.EXTRA_TEXT, "Name : " + bloodBankData.getBloodbank_name() + "\n\nAddress: " + bloodBankData.getAddress() + "\n\nPhone: " + bloodBankData.getPhone() + "\n\nEmail: " + bloodBankData.getEmail() + "\n\n UBLOOD - Noble to save life");
                context.startActivity(Intent.createChooser(intent, "Share via"));
            } catch (Exception e) {

            }


        });
    }

    @Override
    public int getItemCount() {
        return bloodBankArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change when items are inserted or removed; RecyclerView
        // uses them only if stable ids are enabled.
        return position;
    }

    /**
     * Looks up each row view once at creation, so binds reuse the references instead of searching
     * the view tree again.
     */
    public static class BloodBankViewHolder extends RecyclerView.ViewHolder {

        private final TextView textAvailablitiy;
        private final TextView bloodBankName;
        private final TextView address;
        private final TextView email;
        private final ImageView callBloodBank;
        private final ImageView navigateBloodBank;
        private final TextView textBloodGroup;
        private final TextView distance;
        private final TextView shortDescription;
        private final ImageView shareBloodBank;

        public BloodBankViewHolder(@NonNull View itemView) {
            super(itemView);
            bloodBankName = itemView.findViewById(R.id.blood_bank_name);
            callBloodBank = itemView.findViewById(R.id.dial_blood_bank);
            address = itemView.findViewById(R.id.blood_bank_address);
            email = itemView.findViewById(R.id.blood_bank_email);
            textBloodGroup = itemView.findViewById(R.id.text_blood_group);
            shortDescription = itemView.findViewById(R.id.blood_bank_desc);
            distance = itemView.findViewById(R.id.blood_bank_distance);
            textAvailablitiy = itemView.findViewById(R.id.text_availablitiy);
            navigateBloodBank = itemView.findViewById(R.id.navigate_blood_bank);
            shareBloodBank = itemView.findViewById(R.id.share_blood_bank);
        }
    }
}
