/*
 * Renders a flat list of Vaccine entries, one row each, showing name, dose count, age limit and
 * price. The constructor keeps the list it is given by reference, and the row count and every bind
 * read that list directly. A caller that changes the list afterwards must notify the adapter.
 * VaccineAdapter builds one of these for each non-empty map entry.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Vaccine;

import java.util.ArrayList;

public class VaccineDataAdapter extends RecyclerView.Adapter<VaccineDataAdapter.ViewHolder> {

    private final Context mContext;
    private final ArrayList<Vaccine> vaccineArrayList;

    public VaccineDataAdapter(Context context, ArrayList<Vaccine> vaccineArrayList) {

        this.mContext = context;
        this.vaccineArrayList = vaccineArrayList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, since RecyclerView attaches rows
        // itself; the parent is still passed so the layout's params are applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vaccine_data, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout vaccineLayout;
        public TextView availableCount;
        public TextView vaccineName;
        public TextView textAge;
        public TextView textViewPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            vaccineLayout = itemView.findViewById(R.id.layoutVaccine);
            availableCount = itemView.findViewById(R.id.availableCount);
            vaccineName = itemView.findViewById(R.id.vaccineName);
            textAge = itemView.findViewById(R.id.textAge);
            textViewPrice = itemView.findViewById(R.id.textPrice);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.vaccineName.setText(vaccineArrayList.get(position).vaccineName);
        // Concatenating with "" makes the value a String, so setText always takes the text
        // overload, whatever type doseValue has.
        holder.availableCount.setText(vaccineArrayList.get(position).doseValue + "");

        // The age limit follows a fixed "Age " label; if ageLimit is a null reference, string
        // concatenation shows it as "Age null".
        holder.textAge.setText("Age " + vaccineArrayList.get(position).ageLimit);

        // When price is null, the price text is cleared, so a recycled row does not keep the price
        // it last had.
        if (vaccineArrayList.get(position).price != null) {
            // A non-null price is shown with a rupee sign in front and no number formatting, just
            // the value's own string form.
            holder.textViewPrice.setText("₹ " + vaccineArrayList.get(position).price);
        } else {
            holder.textViewPrice.setText("");
        }

    }


    @Override
    public int getItemCount() {
        // The count comes from the same list the binds read, so the two stay in step as long as
        // the list is not replaced.
        return vaccineArrayList.size();

    }
}
