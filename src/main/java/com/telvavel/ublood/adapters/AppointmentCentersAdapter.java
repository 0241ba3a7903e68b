/*
 * Shows appointment centers in a vertical RecyclerView, each row holding the center's name, a
 * comma-joined address, a paid badge and a nested horizontal RecyclerView of its vaccines. Every
 * ViewHolder builds its own horizontal LinearLayoutManager for that nested list and also stores it
 * in a static field shared by all instances. The centers list is passed in at construction and
 * read directly, so it must be non-null.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.AppointmentCenters;

import java.util.ArrayList;

public class AppointmentCentersAdapter extends RecyclerView.Adapter<AppointmentCentersAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<AppointmentCenters> centersArrayList;
    /**
     * Static and shared: each new ViewHolder overwrites it, so it holds the manager of the holder
     * created most recently, not that of any given row.
     */
    public static LinearLayoutManager layoutManager;


    public AppointmentCentersAdapter(Context mContext, ArrayList<AppointmentCenters> centersArrayList) {
        this.mContext = mContext;
        this.centersArrayList = centersArrayList;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder{

        public TextView centerName,centerAddress,textViewPaid;
        public RecyclerView vaccineRecyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            centerName = itemView.findViewById(R.id.center_name);
            centerAddress = itemView.findViewById(R.id.center_address);
            textViewPaid = itemView.findViewById(R.id.textViewPaid);
            vaccineRecyclerView = itemView.findViewById(R.id.vaccineRecyclerView);
            // A fresh manager is made per holder, because a RecyclerView cannot share one
            // LayoutManager with another.
            layoutManager = new LinearLayoutManager(itemView.getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            vaccineRecyclerView.setLayoutManager(layoutManager);


        }
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_centers, parent, false);
        return new ViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.centerName.setText(centersArrayList.get(position).name);
        // The fields are joined with ", ": address X, district D, state S and pin 123456 give "X,
        // D, S, 123456"; a null field prints as "null".
        holder.centerAddress.setText(centersArrayList.get(position).address+", "+centersArrayList.get(position).districtName+", "+centersArrayList.get(position).stateName+", "+centersArrayList.get(position).pinCode);
        // The match ignores case, so "paid" and "PAID" also show the badge; a null feeType throws
        // NullPointerException here.
        if (centersArrayList.get(position).feeType.equalsIgnoreCase("Paid")){
            holder.textViewPaid.setVisibility(View.VISIBLE);
        }else {
            holder.textViewPaid.setVisibility(View.GONE);
        }
        // A new VaccineAdapter is built on every bind, so a recycled row shows only its current
        // center's vaccines.
        holder.vaccineRecyclerView.setAdapter(new VaccineAdapter(mContext,centersArrayList.get(position).vaccineList));
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return centersArrayList.size();
    }
}
