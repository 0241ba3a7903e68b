/*
 * Shows districts as tappable text rows and reports each tap to a supplied listener by position.
 * The list can be swapped through updateList, which triggers a full rebind, so a filter can pass
 * in a narrowed list. Each row's click calls back with its index in whichever list was current
 * when the row was bound.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.interfaces.OnItemClickListener;
import com.telvavel.ublood.parsing.EDistrict;

import java.util.ArrayList;

public class DistrictAdapter extends RecyclerView.Adapter<DistrictAdapter.BloodTypeViewHolder> {

    private final Context context;
    private ArrayList<EDistrict> districtArrayList;
    private final OnItemClickListener listener;

    public DistrictAdapter(Context context, ArrayList<EDistrict> districtArrayList, OnItemClickListener listener) {
        this.context = context;
        this.districtArrayList = districtArrayList;
        this.listener = listener;
    }


    @NonNull
    @Override
    public BloodTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_spinner, parent, false);
        return new BloodTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodTypeViewHolder holder, final int position) {
        holder.districtName.setText(districtArrayList.get(position).district_name);
        // Only the index is passed on. The caller has to resolve it against the list it last gave
        // this adapter, not against its full list.
        holder.districtName.setOnClickListener(
                view -> listener.onItemClick(position)
        );
    }

    /**
     * Replaces the reference instead of copying it, then redraws every row. The new list must not
     * be null, since getItemCount reads its size.
     */
    public void updateList(ArrayList<EDistrict> arrayList) {
        districtArrayList = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return districtArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class BloodTypeViewHolder extends RecyclerView.ViewHolder {
        private final TextView districtName;


        public BloodTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            districtName = itemView.findViewById(R.id.cust_view);
        }
    }
}
