/*
 * Lists the user's own blood requests as cards, showing patient name, blood group, required date,
 * units, request type, address and a critical flag. Rows come from setItems, and getItemCount
 * reports zero until it has been called. The accept card changes with each request's accepted
 * state. Unaccepted rows send accept taps to OnRequestBloodItemActions with the request id and
 * show a share icon, while accepted rows show a call icon. Navigate, call and share taps launch
 * intents, and a tap on the whole row calls back with the position.
 */
package com.telvavel.ublood.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.interfaces.OnRequestBloodItemActions;
import com.telvavel.ublood.parsing.MyslefBldRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class YourBloodAdapter extends RecyclerView.Adapter<YourBloodAdapter.ViewHolder> {

    private final Context context;
    /**
     * Null until setItems runs; setItems does not notify the adapter, so the caller must trigger a
     * refresh after replacing the list.
     */
    private ArrayList<MyslefBldRequest> items;
    private final OnRequestBloodItemActions actions;

    public YourBloodAdapter(final Context context, final OnRequestBloodItemActions actions) {
        this.context = context;
        this.actions = actions;
    }


    @NonNull
    @Override
    public YourBloodAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Inflates with the adapter's own context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row.
        View view = LayoutInflater.from(context).inflate(R.layout.item_your_blood, parent, false);

        return new YourBloodAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final YourBloodAdapter.ViewHolder holder, final int position) {
        String patientName = items.get(position).getPatientName();
        // Only the first character is upper-cased. An empty name throws
        // StringIndexOutOfBoundsException from substring(0, 1), and a null name throws
        // NullPointerException.
        holder.contactName.setText(patientName.substring(0, 1).toUpperCase() + patientName.substring(1));

        // The comparison ignores case. Two special group names get short badge text, "BOM" and
        // "?", and any other value is shown unchanged.
        if (items.get(position).getBlood_group().equalsIgnoreCase("Bombay Blood Group")) {
            holder.textBlood.setText("BOM");
        } else if (items.get(position).getBlood_group().equalsIgnoreCase("Don't Know")) {
            holder.textBlood.setText("?");
        } else {
            holder.textBlood.setText(items.get(position).getBlood_group());
        }

        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "EEEE, MMM d";
        // The output format uses the default locale, so weekday and month names follow the device
        // language.
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        try {
            // The length picks the parser: a 10-character value in yyyy-MM-dd form uses the
            // date-only pattern, while a longer one such as a 16-character "yyyy-MM-dd hh:mm"
            // value uses the pattern with time.
            if (items.get(position).getRequiredDate().length() > 10) {
                inputPattern = "yyyy-MM-dd hh:mm";
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

                String date = outputFormat.format(inputFormat.parse(items.get(position).getRequiredDate()));
                holder.requiredate.setVisibility(View.VISIBLE);
                holder.requiredate.setText(date);
            } else {
                SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                String date = outputFormat.format(inputFormat.parse(items.get(position).getRequiredDate()));
                holder.requiredate.setVisibility(View.VISIBLE);
                holder.requiredate.setText(date);
            }
        } catch (Exception e) {
            // Any parse failure, including a null date that fails on length(), hides the date
            // instead of failing the bind; both success paths set it visible again so recycled
            // rows recover.
            holder.requiredate.setVisibility(View.GONE);
        }

        holder.unitBld.setText(items.get(position).getUnit());
        holder.serviceType.setText("(" + items.get(position).getRequest_for() + ")");

        holder.address.setText(items.get(position).getAddress());

        if (items.get(position).isCritical()) {
            // Set in both directions because a recycled card may carry the other row's visibility.
            holder.crictical.setVisibility(View.VISIBLE);
        } else {
            holder.crictical.setVisibility(View.GONE);
        }

        if (items.get(position).isAccepted()) {
            holder.accept.setCardBackgroundColor(context.getResources().getColor(R.color.white_color));
            holder.accept.setClickable(false);
            // The listener is cleared so a recycled card that was bound as unaccepted no longer
            // sends an accept for this row.
            holder.accept.setOnClickListener(null);
            holder.donateText.setText(Globals.languageData.accepted);
            holder.donateText.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.accept.setCardElevation(0);
            holder.callRequest.setVisibility(View.VISIBLE);
            holder.shareRequest.setVisibility(View.GONE);
        } else {
            holder.accept.setCardBackgroundColor(context.getResources().getColor(R.color.colorGreen));
            holder.accept.setClickable(true);
            holder.donateText.setText(Globals.languageData.accept);
            holder.donateText.setTextColor(context.getResources().getColor(R.color.white_color));
            // The request id is looked up from items when the card is tapped, not when the row is
            // bound.
            holder.accept.setOnClickListener(view -> actions.onAcceptClicked(items.get(position).getRequestId()));
            holder.accept.setCardElevation(5);
            holder.callRequest.setVisibility(View.GONE);
            holder.shareRequest.setVisibility(View.VISIBLE);
        }
        holder.navigateRequest.setOnClickListener(v -> {
            // Builds a navigation URI from the stored coordinates, for example latitude 12.9 and
            // longitude 77.6 give q=12.9,77.6. The intent is pinned to the maps app package, so if
            // that app is absent startActivity throws ActivityNotFoundException, which is caught
            // to show a toast.
            Uri navigationIntentUri = Uri.parse("google.navigation:q=" + items.get(position).getLatitude() + "," + items.get(position).getLongitude());//creating intent with latlng
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigationIntentUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            try {
                context.startActivity(mapIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "Unable to find maps app", Toast.LENGTH_LONG).show();
            }
        });
        holder.callRequest.setOnClickListener(v -> {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:" + items.get(position).getContactNumber()));
            // If CALL_PHONE is not granted, the permission is requested with code 1, which
            // requires the context to be an Activity or the cast throws ClassCastException. The
            // dial intent starts in either case without waiting for the result.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
            context.startActivity(phoneIntent);

        });

        holder.shareRequest.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ublood");
            String shareMessage = items.get(position).getContactname() + " require " + items.get(position).getUnit() + " " + items.get(position).getRequest_for() + " of " + items.get(position).getBlood_group() + " at " + items.get(position).getAddress();

            String shareLink = "www.ublood.com/" + items.get(position).getShare_url();

            // The break tags go through Html.fromHtml and String.valueOf, so they arrive as line
            // breaks in plain text rather than as markup.
            shareMessage = shareMessage + "<br><br>" + shareLink;
            shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(shareMessage)));

            // The chooser makes the picker appear every time instead of going straight to a
            // default app.
            context.startActivity(Intent.createChooser(shareIntent, "Share via"));
        });

        // Row taps pass the bound position, not a request id, so the receiver must index the same
        // list.
        holder.itemView.setOnClickListener(v -> actions.onViewClicked(position));

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    public void setItems(ArrayList<MyslefBldRequest> items) {
        this.items = items;
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so an id belongs to a slot in the list and changes when rows move.
        return position;
    }


    /**
     * Looks up every view of a card once, when it is inflated, so each bind only sets values and
     * listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView donateText;
        private final CardView accept;
        private final TextView contactName;
        private final TextView textBlood;
        private final TextView unitBld;
        private final TextView serviceType;
        private final TextView requiredate;
        private final TextView address;
        private final TextView crictical;
        private final ImageView shareRequest;
        private final ImageView navigateRequest;
        private final ImageView callRequest;

        public ViewHolder(View itemView) {
            super(itemView);
            donateText = itemView.findViewById(R.id.donateText);
            accept = itemView.findViewById(R.id.buttonDonated);
            contactName = itemView.findViewById(R.id.title);
            textBlood = itemView.findViewById(R.id.textBlood);
            unitBld = itemView.findViewById(R.id.req_units);
            serviceType = itemView.findViewById(R.id.service_type);
            requiredate = itemView.findViewById(R.id.req_date);
            address = itemView.findViewById(R.id.req_address);
            crictical = itemView.findViewById(R.id.txt_crictical);
            shareRequest = itemView.findViewById(R.id.share_request);
            navigateRequest = itemView.findViewById(R.id.navigate_donor);
            callRequest = itemView.findViewById(R.id.dial_reciever);

        }
    }
}
