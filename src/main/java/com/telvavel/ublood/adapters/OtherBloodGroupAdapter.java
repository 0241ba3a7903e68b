/*
 * Shows blood requests as rows in a RecyclerView. setItems hands over the list, getItemCount
 * reports its size, and onBindViewHolder fills each row from one MyslefBldRequest through the
 * ViewHolder's cached views. Each row shows the capitalised patient name, a short blood-group
 * label, a reformatted required date, units, request type, address and a critical badge. Tapping
 * the share icon sends a plain-text summary through the system chooser, and tapping the row
 * reports its position to the OnRequestBloodItemActions callback. setItems does not notify the
 * adapter, so the caller must refresh the list after calling it.
 */
package com.telvavel.ublood.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.interfaces.OnRequestBloodItemActions;
import com.telvavel.ublood.parsing.MyslefBldRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OtherBloodGroupAdapter extends RecyclerView.Adapter<OtherBloodGroupAdapter.ViewHolder> {

    private final Context context;
    private final OnRequestBloodItemActions actions;
    /**
     * Stays null until setItems is called, and getItemCount treats null as an empty list, so
     * onBindViewHolder only runs once a list is set.
     */
    private ArrayList<MyslefBldRequest> items;
    public OtherBloodGroupAdapter(Context context, OnRequestBloodItemActions actions) {
        this.context = context;
        this.actions = actions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.fragmentb_otherblodgroup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String patientName =items.get(position).getPatientName();
        // Upper-cases only the first character and needs a non-empty name; for example "ravi"
        // becomes "Ravi".
        patientName = patientName.substring(0, 1).toUpperCase() + patientName.substring(1);
        holder.contactName.setText(patientName);

        // Matches ignore case: "bombay blood group" shows as "BOM" and "Don't Know" shows as "?".
        // Any other value, such as "A+", is shown unchanged.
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
            // A value longer than 10 characters, the length of a yyyy-MM-dd value, is parsed with
            // the date-and-time pattern. Either way the output pattern gives the full weekday, the
            // short month and the day.
            if (requiredDate.length() > 10) {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
            } else {
                inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            String date = outputFormat.format(inputFormat.parse(requiredDate));
            holder.requiredate.setVisibility(View.VISIBLE);
            holder.requiredate.setText(date);

        } catch (Exception e) {
            // A null date, or one that fits neither pattern, lands here and hides the date view.
            // Every path sets the visibility, so a recycled row never keeps another request's
            // date.
            holder.requiredate.setVisibility(View.GONE);

        }
        holder.unitBld.setText(items.get(position).getUnit());
        holder.serviceType.setText("(" + items.get(position).getRequest_for() + ")");
        holder.address.setText(items.get(position).getAddress());
        // Both branches set the visibility because rows are recycled and must not keep the
        // previous item's badge.
        if (items.get(position).isCritical()) {
            holder.crictical.setVisibility(View.VISIBLE);
        } else
            holder.crictical.setVisibility(View.GONE);

        holder.layoutShare.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ublood");
            // Builds the text in this order: contact name, "require", units, request type, "of",
            // blood group, "at", address.
            String shareMessage = items.get(position).getContactname() + " require " + items.get(position).getUnit() + " " + items.get(position).getRequest_for() + " of " + items.get(position).getBlood_group() + " at " + items.get(position).getAddress();
            String shareLink = "www.ublood.com/" + items.get(position).getShare_url();

            // Html.fromHtml turns the two <br> tags into line breaks, and String.valueOf flattens
            // the result to plain text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(shareMessage + "<br>" + "<br>" + shareLink)));
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        });

        // The callback receives the position captured when the row was bound.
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
     * Only swaps the reference; the caller must notify the adapter so the rows are rebound.
     */
    public void setItems(ArrayList<MyslefBldRequest> items) {
        this.items = items;

    }

    /**
     * Item ids are positions, so they follow an item's place in the list rather than the item
     * itself.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder extends  RecyclerView.ViewHolder{
        private final TextView contactName;
        private final TextView textBlood;
        private final TextView unitBld;
        private final TextView serviceType;
        private final TextView requiredate;
        private final TextView address;
        private final TextView crictical;
        private final ImageView layoutShare;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.title);
            textBlood = itemView.findViewById(R.id.textBlood);
            unitBld = itemView.findViewById(R.id.req_units);
            serviceType = itemView.findViewById(R.id.service_type);
            requiredate = itemView.findViewById(R.id.req_date);
            address = itemView.findViewById(R.id.req_address);
            crictical = itemView.findViewById(R.id.txt_crictical);
            layoutShare = itemView.findViewById(R.id.shareLayout);
        }
    }
}
