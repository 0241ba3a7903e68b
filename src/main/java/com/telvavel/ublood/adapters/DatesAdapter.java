/*
 * Lists plain date strings, one item_dates row each, with each row's text taken as is from the
 * list at its position. Each holder finds its single text view once, and binding only sets its
 * text. The list is kept by reference, so anything the caller appends needs a notify call before
 * it appears.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class DatesAdapter extends RecyclerView.Adapter<DatesAdapter.ViewHolder> {


    private final Context mContext;
    private final ArrayList<String> datesArrayList;

    public DatesAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        datesArrayList = list;
    }

    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_dates, viewGroup, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NotNull ViewHolder holder, int i) {

     // The string is shown unformatted, so any date formatting has to happen before it enters the
     // list.
     holder.textDate.setText(datesArrayList.get(i));
    }


    @Override
    public int getItemCount() {
        return datesArrayList.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textDate;


        public ViewHolder(View itemView) {
            super(itemView);
            textDate = itemView.findViewById(R.id.text_date);


        }


    }
}
