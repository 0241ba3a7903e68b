/*
 * Shows one row per key of a map of vaccine lists. Each row is either a nested list of that key's
 * vaccines or a "no data" card when the list is empty. The keys are copied into an array once, in
 * the constructor, and row positions index that array, so row order follows the map's iteration
 * order, which a HashMap leaves unspecified. Each bind of a non-empty row hands that key's list to
 * a new VaccineDataAdapter.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Vaccine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VaccineAdapter extends RecyclerView.Adapter<VaccineAdapter.ViewHolder> {

    private final Context mContext;
    private final HashMap<String, ArrayList<Vaccine>> vaccineHashMap;
    String[] keys;

    public VaccineAdapter(Context context, HashMap<String, ArrayList<Vaccine>> vaccineHashMap) {

        this.mContext = context;
        this.vaccineHashMap = vaccineHashMap;

        // Key snapshot taken only here, while getItemCount reads the map's live size, so the map
        // must not gain or lose keys after construction or positions and the array disagree.
        keys = new ArrayList<>(vaccineHashMap.keySet()).toArray(new String[0]);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vaccine, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CardView noDataView;
        public RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            noDataView = itemView.findViewById(R.id.noData);
            recyclerView = itemView.findViewById(R.id.vaccineDataView);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A key mapped to null throws NullPointerException here rather than falling into the empty
        // branch.
        if (Objects.requireNonNull(vaccineHashMap.get(keys[position])).size() > 0) {
            // Both views are set on both branches because holders are recycled; a reused row would
            // otherwise keep the other state's visibility.
            holder.noDataView.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.recyclerView.setAdapter(new VaccineDataAdapter(mContext, vaccineHashMap.get(keys[position])));
        } else {
            holder.noDataView.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return vaccineHashMap.size();
    }
}
