/*
 * Fills a RecyclerView with item_time_slot rows and caches five text views per row in ViewHolder.
 * The row count comes from getItemCount, which returns a constant.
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
import com.telvavel.ublood.parsing.TimeSlot;

import java.util.ArrayList;

public class TimeSlotAdapter extends RecyclerView.Adapter<TimeSlotAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<TimeSlot> timeSlotArrayList;

    public TimeSlotAdapter(Context mContext, ArrayList<TimeSlot> timeSlotArrayList) {
        this.mContext = mContext;
        this.timeSlotArrayList = timeSlotArrayList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context and not attached, since RecyclerView adds the row to
        // the list itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_time_slot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A constant: the adapter always reports ten rows.
        return 10;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate, textAvailable, textTime, textForenoon, textAfternoon;

        /**
         * Looks each view up once when the holder is made, so later binds reuse the references.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            textDate = itemView.findViewById(R.id.text_date);
            textAvailable = itemView.findViewById(R.id.text_available);
            textTime = itemView.findViewById(R.id.text_time);
            textForenoon = itemView.findViewById(R.id.textForenoon);
            textAfternoon = itemView.findViewById(R.id.textAfternoon);
        }
    }
}
