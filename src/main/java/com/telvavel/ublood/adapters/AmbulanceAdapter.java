/*
 * Lists nearby ambulance services in a RecyclerView, filling each row with a logo loaded by
 * Picasso, a name, an address and a colored distance label. The list is null until setItems stores
 * it, and the adapter counts zero rows until then. A tap on the dial icon first reports the
 * ambulance to the owning AmbulanceFragment through getTrackService, then opens the dialer for its
 * phone, asking for CALL_PHONE if it has not been granted.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.AmbulanceFragment;
import com.telvavel.ublood.parsing.Ambulance;

import java.util.ArrayList;

public class AmbulanceAdapter extends RecyclerView.Adapter<AmbulanceAdapter.AmbulanceViewHolder>{

    private final Context context;
    private ArrayList<Ambulance> ambulanceArrayList;
    private final AmbulanceFragment fragment;

    public AmbulanceAdapter(Context context, AmbulanceFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public AmbulanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(context)
                .inflate(R.layout.item_ambulance, parent, false);
        return new AmbulanceViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull AmbulanceViewHolder holder, int position) {

        // The row's Ambulance is taken once here and captured by the click listener below, so a
        // click acts on the entry bound to this row.
        Ambulance ambulance = ambulanceArrayList.get(position);

        // Picasso loads asynchronously and sets the image when it arrives; a recycled row keeps
        // its old image until then.
        Picasso.get().load(ambulance.getServiceLogo()).into(holder.ambulanceImage);

        holder.ambulanceName.setText(ambulance.getAmbulanceName());
        holder.address.setText(ambulance.getAddress());

        // The label is black and the value grey; a distance of "2.5 km" renders as "Distance: 2.5
        // km" in two colors once passed through Html.fromHtml.
        String distanceHtml = "<font color=#000000>Distance: </font> <font color=#8c8c8c>"+ambulance.getDistance()+"</font>";

        holder.distance.setText(Html.fromHtml(distanceHtml));

        holder.callAmbulance.setOnClickListener(view -> {
            // The fragment is told about the ambulance before the dialer opens, so that call
            // happens even if startActivity later fails.
            fragment.getTrackService(ambulance);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + ambulance.getPhone()));
            // requestPermissions is asynchronous and does not block; the dial intent starts either
            // way. The cast needs context to be an Activity.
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
        // A null list counts as empty, so the adapter can be attached before setItems.
        return ambulanceArrayList != null ? ambulanceArrayList.size() : 0;
    }

    /**
     * Only the reference is stored and no notify call is made; the caller must refresh the
     * RecyclerView.
     */
    public void setItems(ArrayList<Ambulance> ambulanceArrayList) {
        this.ambulanceArrayList = ambulanceArrayList;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Looks up the row views once when the holder is created, so binding only sets their contents.
     */
    public static class AmbulanceViewHolder extends RecyclerView.ViewHolder {
        private final TextView ambulanceName,address,distance;
        private final ImageView ambulanceImage,callAmbulance;

        public AmbulanceViewHolder(@NonNull View itemView) {
            super(itemView);
            ambulanceName = itemView.findViewById(R.id.ambulance_name);
            ambulanceImage = itemView.findViewById(R.id.ambulance_image);
            callAmbulance = itemView.findViewById(R.id.dial_reciever);
            address = itemView.findViewById(R.id.ambulance_address);
            distance = itemView.findViewById(R.id.ambulance_distance);
        }


    }
}
