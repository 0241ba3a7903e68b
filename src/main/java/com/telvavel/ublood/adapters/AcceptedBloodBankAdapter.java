/*
 * Shows accepted blood banks in a RecyclerView, one row per bank with its name, address and a
 * localized count of accepted units. The list is null until setItems stores a reference, and until
 * then the adapter reports zero rows. Each row's dial icon opens the dialer for that bank's phone,
 * and asks for CALL_PHONE first if it has not been granted.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.AcceptedBloodBanks;

import java.util.ArrayList;

public class AcceptedBloodBankAdapter extends RecyclerView.Adapter<AcceptedBloodBankAdapter.DonorViewHolder>{

    private final Context context;
    /**
     * Stays null until setItems; getItemCount treats null as an empty list.
     */
    private ArrayList<AcceptedBloodBanks> items;

    public AcceptedBloodBankAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DonorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.item_accepted_blood_bank, parent, false);
        return new DonorViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull DonorViewHolder holder, int position) {
        holder.contactName.setText(items.get(position).getBloodBankName());
        holder.address.setText(items.get(position).getAddress());
        // Joins the localized labels around the unit count: with accepted set to "Accepted", units
        // set to "Units" and getUnits giving 3, the text reads "Accepted: 3 Units".
        holder.textUnits.setText(Globals.languageData.accepted + ": "+ items.get(position).getUnits() +" " +Globals.languageData.units);
        // The listener reads items.get(position) when the click happens, so it uses whichever list
        // is stored at that time.
        holder.callDonor.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + items.get(position).getPhone()));
            // The permission request runs asynchronously and does not block; startActivity below
            // runs either way. The cast needs context to be an Activity.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Permission is not granted, request it.
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.CALL_PHONE},
                        1);
            }

            context.startActivity(intent);


        });





    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Only the reference is stored and the RecyclerView is not notified; the caller must send a
     * notify call before new rows are shown.
     */
    public void setItems(ArrayList<AcceptedBloodBanks> items) {
        this.items = items;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up every row view once per holder; profileImage is found here but onBindViewHolder
     * never sets it.
     */
    public static class DonorViewHolder extends RecyclerView.ViewHolder {
        private final TextView contactName,address,textUnits;
        private final ImageView profileImage,callDonor;

        public DonorViewHolder(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.blood_bank_name);
            profileImage = itemView.findViewById(R.id.blood_bank_image);
            callDonor = itemView.findViewById(R.id.dial_reciever);
            address = itemView.findViewById(R.id.blood_bank_address);
            textUnits = itemView.findViewById(R.id.blood_bank_units);
        }


    }
}
