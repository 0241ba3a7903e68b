/*
 * Renders blood group names in a grid and tracks one selected group through the bloodGroupSelected
 * flag on each BloodGroups item. A selected row gets white text on the blood_selected background,
 * and every other row gets primary-color text on bg_edittext. setBloodGroupList must be called
 * before the RecyclerView asks for a count or a bind, since it supplies both the list and the
 * context used for colors.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.BloodGroupItemClickListener;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.BloodGroups;

import java.util.ArrayList;

public class BloodGroupGridAdapter extends RecyclerView.Adapter<BloodGroupGridAdapter.BloodGroupGridViewHolder> {

    private Context mContext;
    private final BloodGroupItemClickListener mBloodGroupItemClickListener;
    private ArrayList<BloodGroups> bloodGroupsList;

    /**
     * Only the listener is set here; the list and context stay null until setBloodGroupList runs.
     */
    public BloodGroupGridAdapter(BloodGroupItemClickListener listener) {
        mBloodGroupItemClickListener = listener;
    }

    public static class BloodGroupGridViewHolder extends RecyclerView.ViewHolder {

        private final TextView mBloodGroup;

        public BloodGroupGridViewHolder(@NonNull View itemView) {
            super(itemView);
            mBloodGroup = itemView.findViewById(R.id.blood_group_item_name);

        }

    }

    @NonNull
    @Override
    public BloodGroupGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_blood_group_item, parent, false);
        return new BloodGroupGridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BloodGroupGridViewHolder holder, int position) {
        holder.mBloodGroup.setText(bloodGroupsList.get(position).bloodGroupName);

        // Text color and background are set in both branches, so a recycled row never keeps the
        // other state's look.
        if (bloodGroupsList.get(position).bloodGroupSelected) {
            holder.mBloodGroup.setTextColor(mContext.getResources().getColor(R.color.white_color));

            holder.mBloodGroup.setBackgroundResource(R.drawable.blood_selected);

        } else {

            holder.mBloodGroup.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            holder.mBloodGroup.setBackgroundResource(R.drawable.bg_edittext);
        }

        holder.mBloodGroup.setOnClickListener(v -> {
            // Clearing every flag before setting this row's keeps at most one group selected; the
            // listener then gets the group's name, not its index.
            for (int i = 0; i < bloodGroupsList.size(); i++) {
                bloodGroupsList.get(i).bloodGroupSelected = false;
            }
            bloodGroupsList.get(position).bloodGroupSelected = true;
            mBloodGroupItemClickListener.onBloodGroupSelected(bloodGroupsList.get(position).bloodGroupName);
        });


    }

    @Override
    public int getItemCount() {
        return bloodGroupsList.size();
    }

    /**
     * Replaces the list reference without notifying the adapter, so the caller triggers any
     * redraw.
     */
    public void setBloodGroupList(Context context, ArrayList<BloodGroups> bloodGroupsList) {
        this.mContext = context;
        this.bloodGroupsList = bloodGroupsList;
    }

}
