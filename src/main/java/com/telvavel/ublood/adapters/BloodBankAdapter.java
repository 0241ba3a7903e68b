/*
 * Lists blood banks in a RecyclerView, filling each row with name, address, email, distance and a
 * short description. Each row has three actions: dial the bank, start Google Maps navigation to
 * its coordinates, and share its name and address as plain text. Rows are built from
 * item_blood_bank_new, and the holder hides that layout's availability and blood-group views. The
 * list is null until setItems stores it, and the adapter counts zero rows until then.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.BloodBankFragment;
import com.telvavel.ublood.parsing.BloodBankData;

import java.util.ArrayList;

public class BloodBankAdapter extends RecyclerView.Adapter<BloodBankAdapter.BloodBankViewHolder>{

    private final Context context;
    private ArrayList<BloodBankData> bloodBankArrayList;
    private final BloodBankFragment fragment;

    public BloodBankAdapter(Context context, BloodBankFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public BloodBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.item_blood_bank_new, parent, false);
        return new BloodBankViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodBankViewHolder holder, int position) {

        // The row's entry is read once and captured by all three listeners below, so each action
        // uses the data bound to this row.
        BloodBankData bloodBankData = bloodBankArrayList.get(position);

        holder.bloodBankName.setText(bloodBankData.getBloodbank_name());
        holder.address.setText(bloodBankData.getAddress());
        holder.email.setText(bloodBankData.getEmail());
        holder.distance.setText(bloodBankData.distance_in_km);
        holder.shortDescription.setText(bloodBankData.short_desc);




        // Opens the dialer with the number filled in, without placing the call.
        holder.callBloodBank.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + bloodBankData.getPhone()));
            // requestPermissions is asynchronous and does not block, so the dialer starts whether
            // or not permission is granted. The cast needs context to be an Activity.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, request it.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }

            context.startActivity(intent);
        });


        holder.navigateBloodBank.setOnClickListener(view -> {
            // google.navigation with q set to latitude and longitude asks Maps for turn-by-turn
            // directions; latitude 12.9 and longitude 77.6 give "google.navigation:q=12.9,77.6".
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + bloodBankData.getLatitude() + "," + bloodBankData.getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Pinning the Maps package makes startActivity throw ActivityNotFoundException when
            // that app is not installed; a toast then says so.
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Unable to find maps app", Toast.LENGTH_LONG).show();
            }
        });

        // Any exception from building or starting the share chooser is swallowed, so a failure
        // makes no visible change.
        holder.shareBloodBank.setOnClickListener(view -> {
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "Blood Bank Service");
                // A bank named A at address B gives "Name : A", a blank line, then " Address: B".
                String shareMessage = "Name : " + bloodBankData.getBloodbank_name() + "\n\n" + " Address: " + bloodBankData.getAddress();
                share.putExtra(Intent.EXTRA_TEXT, shareMessage);
                context.startActivity(Intent.createChooser(share, "Share via"));
            } catch (Exception ignored) {
            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems.
        return bloodBankArrayList != null ? bloodBankArrayList.size() : 0;
    }

    /**
     * Only the reference is stored and no notify call is made; the caller must refresh the
     * RecyclerView.
     */
    public void setItems(ArrayList<BloodBankData> bloodBankArrayList) {
        this.bloodBankArrayList = bloodBankArrayList;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * All view lookups happen once per holder, and onBindViewHolder only fills in text and
     * listeners.
     */
    public static class BloodBankViewHolder extends RecyclerView.ViewHolder {
        private final TextView bloodBankName,address,email,textBloodGroup,shortDescription,distance;
        private final ImageView callBloodBank;
        private final ImageView navigateBloodBank;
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
            navigateBloodBank = itemView.findViewById(R.id.navigate_blood_bank);
            shareBloodBank = itemView.findViewById(R.id.share_blood_bank);

            // These views are hidden once, when the holder is built, and binding never shows them
            // again, so every row keeps them hidden.
            TextView textAvailable = itemView.findViewById(R.id.text_availablitiy);
            CardView cardBloodGroup = itemView.findViewById(R.id.cardBloodGroup);

            textAvailable.setVisibility(View.GONE);
            textBloodGroup.setVisibility(View.GONE);
            cardBloodGroup.setVisibility(View.GONE);

        }


    }
}
