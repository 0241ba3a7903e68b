/*
 * Shows donors who accepted a blood request, each with photo, capitalised name, address, a fixed
 * accepted count of one unit, and localised labels from Globals.languageData. What a row shows
 * depends on the static BloodDonorsActivity.fromClosed flag. While the request is open, rows offer
 * a dial button and received / not-received cards that report back through
 * BloodDonorsActivity.donateData. Once it is closed, those controls are hidden and a slanted badge
 * shows the donor's outcome. The list arrives through setItems and counts as empty until then, and
 * the context must be a BloodDonorsActivity because taps cast it to that class.
 */
package com.telvavel.ublood.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.BloodDonorsActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.AcceptedDonor;
import com.telvavel.ublood.widget.SlantedTextView;

import java.util.ArrayList;

public class DonorsAdapter extends RecyclerView.Adapter<DonorsAdapter.DonorViewHolder> {

    private final Context context;
    private ArrayList<AcceptedDonor> items;

    /**
     * Starts with no list, which getItemCount treats as zero rows until setItems is called.
     */
    public DonorsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public DonorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_donor, parent, false);
        return new DonorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DonorViewHolder holder, final int position) {


        // An empty picture string falls back to the bundled profileuser image, so a recycled row
        // doesn't keep another donor's photo.
        if(items.get(position).getProfilePic().length()>0)
        {
            Picasso.get().load(items.get(position).getProfilePic()).into(holder.profileImage);
        }
        else
        {
            holder.profileImage.setImageResource(R.drawable.profileuser);
        }

        String name = items.get(position).getName();
        // Upper-cases only the first character and keeps the rest as it is, so ravi kumar shows as
        // Ravi kumar.
        holder.contactName.setText(name.substring(0, 1).toUpperCase() + name.substring(1));

        holder.address.setText(items.get(position).getAddress());

        holder.textDonated.setText(Globals.languageData.received);
        holder.textNotDonated.setText(Globals.languageData.notReceived);
        holder.textUnits.setText(Globals.languageData.accepted+": "+"1 "+Globals.languageData.units);
        // The flag is read on every bind, so a row reflects a change only after it is rebound.
        if (!BloodDonorsActivity.fromClosed) {
            holder.callDonor.setVisibility(View.VISIBLE);
            holder.slantedTextView.setVisibility(View.GONE);
            // When the donor both donated and was received, only the received card shows and both
            // click listeners are cleared, so a confirmed row can't be reported again. Otherwise
            // both cards are shown and active.
            if (items.get(position).isDonate() && items.get(position).isReceived()) {
                holder.cardDonated.setVisibility(View.VISIBLE);
            holder.cardNotDonated.setVisibility(View.INVISIBLE);
            holder.textDonated.setOnClickListener(null);
            holder.textNotDonated.setOnClickListener(null);
            } else {
                holder.cardDonated.setVisibility(View.VISIBLE);
                holder.cardNotDonated.setVisibility(View.VISIBLE);

            // position is captured at bind time and passed with true for received or false for not
            // received.
            holder.textDonated.setOnClickListener(view -> {
                ((BloodDonorsActivity) context).donateData(position, true);
            });

            holder.textNotDonated.setOnClickListener(view -> {
                ((BloodDonorsActivity) context).donateData(position, false);
            });
        }
        } else {
            holder.cardDonated.setVisibility(View.GONE);
            holder.cardNotDonated.setVisibility(View.GONE);
            holder.callDonor.setVisibility(View.GONE);
            holder.slantedTextView.setVisibility(View.VISIBLE);
            // Checks run in order and the first match wins. An accepted donor who hasn't donated
            // shows Accepted even if cancelled is also set, and an accepted donor who donated
            // shows Donated.
            if(items.get(position).isAccept() && !items.get(position).isDonate()){
                holder.slantedTextView.setSlantedBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                holder.slantedTextView.setText("Accepted");
            }else if(items.get(position).isCancelled()){
                holder.slantedTextView.setSlantedBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
                holder.slantedTextView.setText("Cancelled");
            } else if(items.get(position).isAccept() && items.get(position).isDonate()){
                holder.slantedTextView.setSlantedBackgroundColor(context.getResources().getColor(R.color.colorGreen));
                holder.slantedTextView.setText("Donated");
            }
        }
        // The dial button is wired even while it is hidden, and it builds the tel: URI from the
        // donor's phone at tap time.
        holder.callDonor.setOnClickListener(view -> {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:" + items.get(position).getPhone()));
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
            }
            context.startActivity(callIntent);
        });
    }



    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Stores the reference without notifying, so callers must notify the adapter after setting a
     * list.
     */
    public void setItems(ArrayList<AcceptedDonor> donors) {
        items = donors;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class DonorViewHolder extends RecyclerView.ViewHolder {

        private final TextView contactName;
        private final ImageView profileImage;
        private final ImageView callDonor;
        private final TextView address;
        private final TextView textNotDonated;
        private final TextView textDonated;
        private final CardView cardNotDonated;
        private final CardView cardDonated;
        private final SlantedTextView slantedTextView;
        private final TextView textUnits;

        public DonorViewHolder(@NonNull View itemView) {
            super(itemView);
            contactName = itemView.findViewById(R.id.reciever_name);
            profileImage = itemView.findViewById(R.id.reciever_image);
            callDonor = itemView.findViewById(R.id.dial_reciever);
            address = itemView.findViewById(R.id.reciever_address);
            textNotDonated = itemView.findViewById(R.id.textNotDonated);
            textDonated = itemView.findViewById(R.id.textDonated);
            cardNotDonated = itemView.findViewById(R.id.card_not_donated);
            cardDonated = itemView.findViewById(R.id.card_donated);
            slantedTextView = itemView.findViewById(R.id.text_status);
            textUnits = itemView.findViewById(R.id.accepted_units);
        }
    }
}
