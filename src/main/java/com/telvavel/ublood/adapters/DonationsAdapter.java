/*
 * Shows a donation history, one row per Donations entry, with amount, event name, date and status.
 * Binding reformats each server timestamp from the parse pattern into a display pattern. It also
 * colours the status by whether the status reads as a success. Both date formats are adapter
 * fields that are reused for every row instead of being built on each bind.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Donations;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DonationsAdapter extends RecyclerView.Adapter<DonationsAdapter.ViewHolder> {

    /**
     * Used only to look up the status colours.
     */
    Context mContext;
    /**
     * Display pattern. With MMM and hh:mm a, the server value 2021-06-05 14:30:00 becomes
     * 2021-Jun-05, 02:30 PM when the default locale is English.
     */
    SimpleDateFormat convertDate = new SimpleDateFormat("yyyy-MMM-dd, hh:mm a");
    /**
     * Expected server format, with HH the 24-hour field, so the hour 12 stays noon.
     */
    SimpleDateFormat originalDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final ArrayList<Donations> donationsArrayList;

    public DonationsAdapter(Context myContext, ArrayList<Donations> list) {

        mContext = myContext;
        donationsArrayList = list;
    }

    @NotNull
    @Override
    public DonationsAdapter.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_donation, viewGroup, false);
        return new DonationsAdapter.ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NotNull DonationsAdapter.ViewHolder holder, int i) {

        // The amount is shown as received, after a rupee sign and a space, with no number
        // formatting.
        holder.textAmount.setText("\u20B9 " + donationsArrayList.get(i).amount);
        holder.textEventName.setText(donationsArrayList.get(i).eventName);


        // A date that fails to parse is logged and the date view cleared, so it keeps no text left
        // from a recycled row.
        try {
            holder.textDate.setText(convertDate.format(originalDate.parse(donationsArrayList.get(i).date)));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.textDate.setText("");
        }
        // The check ignores case, so SUCCESS or success also gets the green success icon. Every
        // other status gets the failed icon and the primary colour.
        if (donationsArrayList.get(i).status.equalsIgnoreCase("Success"))
        {
            holder.imageStatus.setImageResource(R.drawable.success);
            holder.textStatus.setText(donationsArrayList.get(i).status);
            holder.textStatus.setTextColor(mContext.getResources().getColor(R.color.green));
        }
        else
        {
            holder.imageStatus.setImageResource(R.drawable.failed);
            holder.textStatus.setText(donationsArrayList.get(i).status);
            holder.textStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        }
    }


    @Override
    public int getItemCount() {
        return donationsArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textAmount, textEventName, textStatus, textDate;
        public ImageView imageStatus;



        public ViewHolder(View itemView) {

            super(itemView);

            imageStatus = itemView.findViewById(R.id.imageStatus);
            textAmount = itemView.findViewById(R.id.total_price);
            textEventName = itemView.findViewById(R.id.text_event_name);
            textDate = itemView.findViewById(R.id.text_date);
            textStatus = itemView.findViewById(R.id.text_status);

        }
    }
}
