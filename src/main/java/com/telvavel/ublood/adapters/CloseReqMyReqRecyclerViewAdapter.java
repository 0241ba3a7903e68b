/*
 * Shows a fragment's closed requests as close_request rows: a localized title with the request
 * code, patient name, blood group, emergency tag, required date, units with service type, and
 * address. The list comes in through setItems and is read on every bind; until it is set, the
 * adapter reports zero rows. Tapping a row hands its position back to
 * ClosedRequestFragment.onClickRequest, so the fragment works out which request was chosen.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.parsing.Openrequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CloseReqMyReqRecyclerViewAdapter extends RecyclerView.Adapter<CloseReqMyReqRecyclerViewAdapter.ViewHolder> {
    private final Context context;
    private ArrayList<Openrequest> closeRequest;
    private final ClosedRequestFragment fragment;
    /**
     * Parses required dates stored as yyyy-MM-dd, using the device's default locale.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public long getItemId(int position) {
        return position;
    }

    public CloseReqMyReqRecyclerViewAdapter(Context context, ClosedRequestFragment fragment) {
        this.context = context;
        this.fragment = fragment;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.close_request, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Labels here are read from Globals.languageData, which must be loaded before binding.
        holder.titleRequest.setText(Globals.languageData.request_title.toUpperCase()+" "+closeRequest.get(position).getUbPseudoCode());
        holder.contactName.setText(closeRequest.get(position).getPatientName());
        holder.crictical.setText(Globals.languageData.critical);

        // Two long group names are shortened to fit the badge: "Bombay Blood Group" becomes "BOM"
        // and "Don't Know" becomes "?", matched regardless of case; any other value shows
        // unchanged.
        if (closeRequest.get(position).getBloodGroup().equalsIgnoreCase("Bombay Blood Group")) {
            holder.textBlood.setText("BOM");
        } else if (closeRequest.get(position).getBloodGroup().equalsIgnoreCase("Don't Know")) {
            holder.textBlood.setText("?");
        } else {
            holder.textBlood.setText(closeRequest.get(position).getBloodGroup());
        }

        if (closeRequest.get(position).getIsEmergency())
            holder.crictical.setVisibility(View.VISIBLE);
        else
            holder.crictical.setVisibility(View.GONE);
        // A required date that fails to parse clears the view, so a recycled row does not show
        // the previous row's date.
        try {
            // On success the date is shown in the default locale's full style, which spells out
            // the weekday and the month; a null parse result leaves the view as it was.
            Date started = format.parse(closeRequest.get(position).getRequireDate());
            if (started != null)
                holder.requiredate.setText(DateFormat.getDateInstance(DateFormat.FULL).format(started));
        } catch (Exception e) {
            e.printStackTrace();
            holder.requiredate.setText("");
        }
        holder.unitBld.setText(closeRequest.get(position).getUnits());
        holder.serviceType.setText("("+closeRequest.get(position).getServiceType()+")");
        holder.address.setText(closeRequest.get(position).getAddress());

        // The position is captured at bind time, so the fragment must look it up in the same list
        // it gave to setItems.
        holder.itemView.setOnClickListener(body -> {
            fragment.onClickRequest(position);
        });
    }

    @Override
    public int getItemCount() {
        // The null check lets the RecyclerView lay out before setItems is called.
        return closeRequest != null ? closeRequest.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView contactName;
        private final TextView unitBld;
        private final TextView serviceType;
        private final TextView address;
        private final TextView crictical;
        private final TextView requiredate;
        private final TextView textBlood;
        private final TextView titleRequest;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.close_req_title);
            titleRequest = itemView.findViewById(R.id.titleRequest);
            unitBld = itemView.findViewById(R.id.close_req_units);
            serviceType = itemView.findViewById(R.id.subtitlexc);
            requiredate = itemView.findViewById(R.id.txt_date);
            address = itemView.findViewById(R.id.close_req_close_req_address);
            crictical = itemView.findViewById(R.id.close_req_txt_crictical);
            textBlood = itemView.findViewById(R.id.textBlood);
        }
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the adapter to show the
     * new items.
     */
    public void setItems(ArrayList<Openrequest> items) {
        this.closeRequest = items;
    }
}
