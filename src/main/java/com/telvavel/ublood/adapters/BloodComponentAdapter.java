/*
 * Shows EBloodType names as single text rows from the text_spinner layout and reports taps to an
 * OnItemClickListener by row position. updateList swaps in a new list and redraws all rows, so
 * callers can replace the shown choices while keeping the same adapter.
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
import com.telvavel.ublood.parsing.EBloodType;

import java.util.ArrayList;

public class BloodComponentAdapter extends RecyclerView.Adapter<BloodComponentAdapter.BloodTypeViewHolder> {

    private final Context context;
    private ArrayList<EBloodType> bloodTypeArrayList;
    private final OnItemClickListener listener;

    public BloodComponentAdapter(Context context, ArrayList<EBloodType> bloodTypeArrayList, OnItemClickListener listener) {
        this.context = context;
        this.bloodTypeArrayList = bloodTypeArrayList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public BloodTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.text_spinner, parent, false);
        return new BloodTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodTypeViewHolder holder, int position) {
        holder.bloodTypeName.setText(bloodTypeArrayList.get(position).name);
        // The lambda captures the position from this bind; the caller must map it back through the
        // same list it passed in, since the adapter has no getter for its items.
        holder.bloodTypeName.setOnClickListener(v -> listener.onItemClick(position));
    }

    /**
     * The list is kept by reference, not copied; notifyDataSetChanged rebinds every visible row,
     * which gives each one a fresh click position.
     */
    public void updateList(ArrayList<EBloodType> bloodTypeArrayList) {
        this.bloodTypeArrayList = bloodTypeArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bloodTypeArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class BloodTypeViewHolder extends RecyclerView.ViewHolder {

        private final TextView bloodTypeName;


        public BloodTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            bloodTypeName = itemView.findViewById(R.id.cust_view);

        }
    }
}
