/*
 * Binds blood requests to rows of recycler_view_list_item and turns each row into a set of
 * actions. onBindViewHolder fills the name, group, date, units, type, address and critical badge,
 * then switches the row between two states on isAccepted. An accepted request shows a flat, inert
 * card with a call button. An open one shows a raised green card whose tap sends the request id to
 * onAcceptClicked, plus a share button. Navigate, call and share taps start other apps through
 * intents, and tapping the row reports its position through onViewClicked.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.interfaces.OnRequestBloodItemActions;
import com.telvavel.ublood.parsing.MyslefBldRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

    private final Context context;
    private final OnRequestBloodItemActions actions;
    /**
     * Null until setItems is called; getItemCount then reports 0, so onBindViewHolder is only
     * reached once a list is set.
     */
    private ArrayList<MyslefBldRequest> items;

    public RecyclerViewAdapter(Context context, OnRequestBloodItemActions actions) {
        this.context = context;
        this.actions = actions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        String patientName = items.get(position).getPatientName();
        // Capitalises the first character only and needs a non-empty name; for example "ravi"
        // shows as "Ravi".
        patientName = patientName.substring(0, 1).toUpperCase() + patientName.substring(1);
        holder.contactName.setText(patientName);
        // Matching ignores case: "Bombay Blood Group" becomes "BOM" and "Don't Know" becomes "?".
        // Other groups, such as "O-", appear as given.
        if (items.get(position).getBlood_group().equalsIgnoreCase("Bombay Blood Group")) {
            holder.textBlood.setText("BOM");
        } else {
            if (items.get(position).getBlood_group().equalsIgnoreCase("Don't Know")) {
                holder.textBlood.setText("?");
            } else {
                holder.textBlood.setText(items.get(position).getBlood_group());
            }
        }
        try {
            @SuppressLint("SimpleDateFormat") final SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE, MMM d");
            SimpleDateFormat inputFormat;
            String requiredDate = items.get(position).getRequiredDate();
            // A value longer than 10 characters, the size of yyyy-MM-dd, is read with the time
            // pattern. Either way the text shown is the weekday, the short month and the day.
            if (requiredDate.length() > 10) {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            } else {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            String date = outputFormat.format(inputFormat.parse(requiredDate));
            holder.requiredate.setVisibility(View.VISIBLE);
            holder.requiredate.setText(date);

        } catch (Exception e) {
            // A null or unparsable date drops here and hides the date view, so no stale date
            // survives recycling.
            holder.requiredate.setVisibility(View.GONE);

        }
        holder.unitBld.setText(items.get(position).getUnit());
        holder.serviceType.setText("(" + items.get(position).getRequest_for() + ")");
        holder.address.setText(items.get(position).getAddress());
        if (items.get(position).isCritical()) {
            holder.crictical.setVisibility(View.VISIBLE);
        } else
            holder.crictical.setVisibility(View.GONE);

        // Every property is set in both branches because the holder may last have shown the other
        // state. The accepted branch also clears the click listener, so the unclickable card keeps
        // no old accept action.
        if (items.get(position).isAccepted()) {
            holder.accept.setCardBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.accept.setClickable(false);
            holder.accept.setOnClickListener(null);
            holder.donateText.setText(Globals.languageData.accepted);
            holder.donateText.setTextColor(context.getResources().getColor(R.color.colorGreen));
            // Elevation 0 here, against 5 in the open branch, makes the accepted card sit flat
            // while an open one stands out.
            holder.accept.setCardElevation(0);
            holder.callRequest.setVisibility(View.VISIBLE);
            holder.shareRequest.setVisibility(View.GONE);
        } else {
            holder.accept.setCardBackgroundColor(context.getResources().getColor(R.color.colorGreen));
            holder.accept.setClickable(true);
            holder.donateText.setText(Globals.languageData.accept);
            holder.donateText.setTextColor(context.getResources().getColor(R.color.white_color));

            holder.accept.setOnClickListener(view -> {
                // Sends the request id, not the position, so the callback can act on the request
                // itself.
                actions.onAcceptClicked(items.get(position).getRequestId());
            });
            holder.accept.setCardElevation(5);
            holder.callRequest.setVisibility(View.GONE);
            holder.shareRequest.setVisibility(View.VISIBLE);
        }
        holder.navigateRequest.setOnClickListener(view -> {
            // Builds a navigation URI such as "google.navigation:q=12.9,77.6" and limits it to the
            // Google Maps package; without that app a toast says so.
            Uri gmmIntentUri = Uri.parse("google.navigation:q=" + items.get(position).getLatitude() + "," + items.get(position).getLongitude());
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Unable to find maps app", Toast.LENGTH_LONG).show();
            }
        });
        holder.callRequest.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in, taken from a tel: URI built
            // from the contact number.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + items.get(position).getContactNumber()));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The cast requires the adapter to have been built with an Activity. The answer
                // reaches that activity's onRequestPermissionsResult with request code 1.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            // The dialer starts straight after the request, without waiting for the permission
            // answer.
            context.startActivity(callIntent);
        });

        holder.shareRequest.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ublood");
            // Builds the message in this order: contact name, "require", units, request type,
            // "of", blood group, "at", address.
            String shareMessage = items.get(position).getContactname() + " require " + items.get(position).getUnit() + " " + items.get(position).getRequest_for() + " of " + items.get(position).getBlood_group() + " at " + items.get(position).getAddress();
            String shareLink = "www.ublood.com/" + items.get(position).getShare_url();

            // Html.fromHtml renders each <br> as a line break and String.valueOf drops the markup.
            // The result is plain text with a blank line before the link.
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(shareMessage + "<br>" + "<br>" + shareLink)));
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        });

        // Reports the position captured when the row was bound.
        holder.itemView.setOnClickListener(view -> actions.onViewClicked(position));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Stores the reference only; call notifyDataSetChanged or a similar method afterwards so the
     * rows are rebound.
     */
    public void setItems(ArrayList<MyslefBldRequest> items) {
        this.items = items;

    }

    /**
     * Ids equal positions and so move with the list, not with a request.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Caches each row's views once, so binding does no findViewById lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView donateText;
        private final TextView contactName;

        private final TextView textBlood;
        private final TextView unitBld;
        private final TextView serviceType;
        private final TextView requiredate;
        private final TextView address;
        private final TextView crictical;
        private final CardView accept;
        private final ImageView shareRequest;
        private final ImageView navigateRequest;
        private final ImageView callRequest;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            donateText = itemView.findViewById(R.id.donateText);
            contactName = itemView.findViewById(R.id.title);
            textBlood = itemView.findViewById(R.id.textBlood);
            unitBld = itemView.findViewById(R.id.req_units);
            serviceType = itemView.findViewById(R.id.service_type);
            requiredate = itemView.findViewById(R.id.req_date);
            address = itemView.findViewById(R.id.req_address);
            crictical = itemView.findViewById(R.id.txt_crictical);
            accept = itemView.findViewById(R.id.buttonDonated);
            shareRequest = itemView.findViewById(R.id.share_request);
            navigateRequest = itemView.findViewById(R.id.navigate_donor);
            callRequest = itemView.findViewById(R.id.dial_reciever);
        }
    }
}
