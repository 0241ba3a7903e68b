/*
 * Lists past donations as item_donation_history rows, one per BloodHistory entry, with patient
 * name, units and service type, address, blood group, a dial button and three dates. Dates arrive
 * either as yyyy-MM-dd text or as that text followed by a space and a time. The two shared
 * SimpleDateFormat fields parse them and rewrite them in the dd MMM, yyyy pattern.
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

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.BloodHistory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class BloodHistoryAdapter extends RecyclerView.Adapter<BloodHistoryAdapter.ViewHolder> {

    /**
     * Both formats use the default locale, so the month names from convertDate follow the device
     * language; they are shared across binds, which run on the UI thread.
     */
    SimpleDateFormat originalDate = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat convertDate = new SimpleDateFormat("dd MMM, yyyy");
    private final Context mContext;
    private final ArrayList<BloodHistory> bloodHistoryArrayList;

    public BloodHistoryAdapter(Context context, ArrayList<BloodHistory> bloodHistoryArrayList) {
        this.mContext = context;
        this.bloodHistoryArrayList = bloodHistoryArrayList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textRequestDate;
        public TextView textAcceptedDate;
        public TextView textDonatedDate;
        public TextView textName;

        public TextView textUnits;

        public TextView textAddress;

        public TextView textBlood;

        public ImageView callReceiver;

        public ViewHolder(View itemView) {
            super(itemView);

            textRequestDate = itemView.findViewById(R.id.req_date);
            textAcceptedDate = itemView.findViewById(R.id.accepted_date);
            textDonatedDate = itemView.findViewById(R.id.donated_date);
            textName = itemView.findViewById(R.id.textName);
            textUnits = itemView.findViewById(R.id.textUnits);
            textAddress = itemView.findViewById(R.id.textAddress);
            textBlood = itemView.findViewById(R.id.textBlood);
            callReceiver = itemView.findViewById(R.id.dial_reciever);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_donation_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textName.setText(bloodHistoryArrayList.get(position).patientName);
        // Units and service type are combined as the units followed by the type in parentheses, so
        // 2 units of type X show as "2(X)" with no space.
        holder.textUnits.setText(bloodHistoryArrayList.get(position).units + "(" + bloodHistoryArrayList.get(position).serviceType + ")");
        holder.textAddress.setText(bloodHistoryArrayList.get(position).address);
        holder.textBlood.setText(bloodHistoryArrayList.get(position).bloodGroup);
        holder.callReceiver.setOnClickListener(v -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // The number is read from the list when the button is tapped, using the position
            // captured at bind time.
            callIntent.setData(Uri.parse("tel:" + bloodHistoryArrayList.get(position).contactNumber));
            // Without CALL_PHONE, a request with code 1 is sent to the hosting Activity, so
            // mContext must be an Activity; the dialer opens right away whatever the answer.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            mContext.startActivity(callIntent);
        });
        // All three dates share one try, so a parse failure on the required date skips the donated
        // and accepted dates, and those views keep whatever text they already held.
        try {
            holder.textRequestDate.setText(convertDate.format(originalDate.parse(bloodHistoryArrayList.get(position).requiredDate)));
            // split(" ") keeps only the part before the first space, so a date followed by a time
            // yields just the date for parsing.
            String[] donatedAtParts = bloodHistoryArrayList.get(position).donatedAt.split(" ");
            String[] acceptedAtParts = bloodHistoryArrayList.get(position).acceptedAt.split(" ");

            holder.textDonatedDate.setText("Donated on: " + convertDate.format(originalDate.parse(donatedAtParts[0])));
            holder.textAcceptedDate.setText("Accepted on: " + convertDate.format(originalDate.parse(acceptedAtParts[0])));

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return bloodHistoryArrayList.size();
    }
}
