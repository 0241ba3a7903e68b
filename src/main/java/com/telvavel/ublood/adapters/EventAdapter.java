/*
 * Lists event categories. Each row shows the category name with its event count and a nested list
 * of its events, drawn by EventDataAdapter. Tapping View all hands the category to
 * EventsListFragment through static fields and swaps that fragment into the activity's frame.
 * Tapping the row opens the details of the category's first event. The context must be an
 * AppCompatActivity with an R.id.frame container.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.EventDetailsActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.fragment.EventsListFragment;
import com.telvavel.ublood.parsing.Events;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<EventAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<Events> eventsArrayList;

    public EventAdapter(Context context, ArrayList<Events> eventsArrayList) {

        mContext = context;
        this.eventsArrayList = eventsArrayList;

    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_events, viewGroup, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int i) {

        // The count comes from eventCount, not from the list size; Blood Drive with 3 reads Blood
        // Drive (3) with a trailing space.
        holder.textCategory.setText(eventsArrayList.get(i).categoryName + " (" + eventsArrayList.get(i).eventCount + ") ");

        // A new child adapter is made on every bind, so a recycled row never shows the previous
        // category's events.
        holder.recyclerView.setAdapter(new EventDataAdapter(mContext, eventsArrayList.get(i).eventsDataList));

        holder.textViewAll.setOnClickListener(view -> {

            // Both static fields are set before the fragment is created, since the fragment is
            // given no arguments.
            EventsListFragment.eventTitle = eventsArrayList.get(i).categoryName;
            EventsListFragment.eventsArrayList = eventsArrayList.get(i).eventsDataList;
            replaceFragment(new EventsListFragment());
        });

        holder.itemView.setOnClickListener(view -> {

            // Opens the category's first event; a category without events would throw here.
            EventDetailsActivity.eventsData = eventsArrayList.get(i).eventsDataList.get(0);
            mContext.startActivity(new Intent(mContext, EventDetailsActivity.class));
        });


    }


    /**
     * Adds the swap to the back stack under Events, so Back returns to the category list.
     */
    private void replaceFragment(Fragment fragment) {
        ((AppCompatActivity) mContext).getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, fragment, "Events").addToBackStack("Events").commit();
    }

    @Override
    public int getItemCount() {
        return eventsArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewAll, textCategory;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {

            super(itemView);

            textCategory = itemView.findViewById(R.id.text_category);
            textViewAll = itemView.findViewById(R.id.text_view);
            recyclerView = itemView.findViewById(R.id.recyclerView_events);

        }
    }
}
