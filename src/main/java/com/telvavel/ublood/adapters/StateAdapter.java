/*
 * Lists states in a RecyclerView, one text_spinner row per EStates showing its state_name. Tapping
 * a name hands that row's position to the OnItemClickListener. updateList replaces the list and
 * redraws every row through notifyDataSetChanged.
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
import com.telvavel.ublood.parsing.EStates;

import java.util.ArrayList;

public class StateAdapter  extends RecyclerView.Adapter<StateAdapter.BloodTypeViewHolder>{
    private final Context context;
    /**
     * Never null-checked: getItemCount reads its size directly, so both the constructor and
     * updateList need a non-null list.
     */
    private ArrayList<EStates> stateArrayList;
    private final OnItemClickListener listener;

    public StateAdapter(Context context, ArrayList<EStates> stateArrayList, OnItemClickListener listener) {
        this.context = context;
        this.stateArrayList = stateArrayList;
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
        holder.stateName.setText(stateArrayList.get(position).state_name);
        // The position is fixed when the row is bound. updateList rebinds every row, so the
        // listeners match the new list after a swap.
        holder.stateName.setOnClickListener(view -> {
            listener.onItemClick(position);
        });
    }

    public void updateList(ArrayList<EStates> stateArrayList){
        this.stateArrayList= stateArrayList;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return stateArrayList.size();
    }

    /**
     * Ids are positions, so after updateList the same id may name a different state.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    public static class BloodTypeViewHolder extends RecyclerView.ViewHolder{
        private final TextView stateName;
        public BloodTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            stateName = itemView.findViewById(R.id.cust_view);
        }
    }
}
