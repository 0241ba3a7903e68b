/*
 * Shows the events of one category, each row with name, address, and a date and time taken from
 * the event's date string. Tapping a row stores that event in EventDetailsActivity's static field
 * and then starts that activity from the adapter's context.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.EventDetailsActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.EventsData;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class EventDataAdapter extends RecyclerView.Adapter<EventDataAdapter.ViewHolder> {


    private final Context mContext;
    /**
     * Held by reference; EventAdapter passes in the same list object its category holds.
     */
    private final ArrayList<EventsData> eventsDataList;

    public EventDataAdapter(Context context, ArrayList<EventsData> list) {

        mContext = context;
        eventsDataList = list;

    }


    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_event_data, viewGroup, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int i) {

        holder.textEventName.setText(eventsDataList.get(i).eventName);
        holder.textEventLocation.setText(eventsDataList.get(i).address);
        // eventDate must hold at least three space-separated parts, or the time lookup below
        // throws. For example, 12-06-2021 10:30 AM gives the date 12-06-2021 and the time 10:30
        // AM.
        holder.textDate.setText(eventsDataList.get(i).eventDate.split(" ")[0]);// Date
        holder.textTime.setText(eventsDataList.get(i).eventDate.split(" ")[1] + " " + eventsDataList.get(i).eventDate.split(" ")[2]);// Time

        holder.itemView.setOnClickListener(view -> {

            // Set before startActivity, so the field already holds this event when the new screen
            // is created.
            EventDetailsActivity.eventsData = eventsDataList.get(i);
            mContext.startActivity(new Intent(mContext, EventDetailsActivity.class));
        });

    }


    @Override
    public int getItemCount() {
        return eventsDataList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textEventName, textEventLocation, textDate,textTime;

        public ViewHolder(View itemView) {

            super(itemView);

            textEventName = itemView.findViewById(R.id.textEventName);
            textEventLocation = itemView.findViewById(R.id.textEventLocation);
            textDate = itemView.findViewById(R.id.textDate);
            textTime = itemView.findViewById(R.id.textTime);



        }
    }
}
