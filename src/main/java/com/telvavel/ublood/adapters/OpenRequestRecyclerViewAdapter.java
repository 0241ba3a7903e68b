/*
 * Binds a list of open blood requests to card rows and reports a tapped row's position back to the
 * owning OpenRequestFragment. The list arrives through setItems and may be absent, in which case
 * no rows are shown. Each bind shortens some blood-group names and shows the critical label only
 * for emergencies. It also reformats the required date from year-month-day form into a weekday,
 * month and day.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.OpenRequestFragment;
import com.telvavel.ublood.parsing.Openrequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OpenRequestRecyclerViewAdapter extends RecyclerView.Adapter<OpenRequestRecyclerViewAdapter.ViewHolder> {
    public ArrayList<Openrequest> openRequest;
    private final OpenRequestFragment fragment;
    private final Context context;
    /**
     * Patterns that produce names, such as the weekday and month, are rendered in the device's
     * default locale.
     */
    SimpleDateFormat convertDate = new SimpleDateFormat("EEEE, MMM dd");
    SimpleDateFormat originalDate = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The list is not set here; until setItems is called, getItemCount returns 0 and nothing is
     * bound.
     */
    public OpenRequestRecyclerViewAdapter(Context context, OpenRequestFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.open_request, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.contactName.setText(openRequest.get(position).getPatientName());
        // Two long group names get short labels, ignoring case: Bombay Blood Group shows as BOM
        // and Don't Know as ?. Any other value is shown as received.
        if (openRequest.get(position).getBloodGroup().equalsIgnoreCase("Bombay Blood Group")) {
            holder.textBlood.setText("BOM");
        } else if (openRequest.get(position).getBloodGroup().equalsIgnoreCase("Don't Know")) {
            holder.textBlood.setText("?");
        } else {
            holder.textBlood.setText(openRequest.get(position).getBloodGroup());
        }
        holder.serviceType.setText("(" + openRequest.get(position).getServiceType() + ")");
        // The label text is set on every bind while visibility follows getIsEmergency, so a
        // recycled row never keeps the previous row's state.
        holder.crictical.setText(Globals.languageData.critical);
        if (openRequest.get(position).getIsEmergency()) {
            holder.crictical.setVisibility(View.VISIBLE);
        } else {
            holder.crictical.setVisibility(View.GONE);
        }
        // The title joins the localized prefix and the request's pseudo code with one space.
        holder.titleRequest.setText(Globals.languageData.request_title + " " + openRequest.get(position).getUbPseudoCode());
        // A date that fails to parse clears the view, so it does not keep a recycled row's date.
        try {
            holder.requiredate.setText(convertDate.format(originalDate.parse(openRequest.get(position).getRequireDate())));
        } catch (Exception e) {
            e.printStackTrace();
            holder.requiredate.setText("");
        }
        holder.unitBld.setText(openRequest.get(position).getUnits());
        holder.address.setText(openRequest.get(position).getAddress());
        // The fragment receives the position captured at bind time, which it can use to index
        // openRequest.
        holder.itemView.setOnClickListener(v-> this.fragment.onClickRequest(position));
    }

    @Override
    public int getItemCount() {
        if (this.openRequest != null) {
            return this.openRequest.size();
        }
        return 0;
    }

    /**
     * Replaces only the list reference; the caller keeps ownership and must notify the adapter for
     * the rows to change.
     */
    public void setItems(ArrayList<Openrequest> openRequest) {
        this.openRequest = openRequest;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id names a slot, not a particular request.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView unitBld;
        private final TextView requiredate;
        private final TextView address;
        private final TextView contactName;
        private final TextView crictical;
        private final TextView serviceType;
        private final TextView titleRequest;
        private final TextView textBlood;

        public ViewHolder(View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.title);
            titleRequest = itemView.findViewById(R.id.titleRequest);
            unitBld = itemView.findViewById(R.id.txt_bld_unit);
            requiredate = itemView.findViewById(R.id.txt_date);
            address = itemView.findViewById(R.id.txt_address);
            crictical = itemView.findViewById(R.id.txt_crictical);
            serviceType = itemView.findViewById(R.id.service_type);
            textBlood= itemView.findViewById(R.id.textBlood);

        }
    }
}
