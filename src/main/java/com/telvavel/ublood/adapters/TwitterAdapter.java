package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Twitter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Shows tweets with an avatar, name, handle, text and reformatted creation time.
 */
public class TwitterAdapter extends RecyclerView.Adapter<TwitterAdapter.ViewHolder> {
    Context mContext;
    ArrayList<Twitter> tweetArrayList;
    SimpleDateFormat convertDate;
    /**
     * Parses the "E MMM dd HH:mm:ss Z yyyy" form with English day and month names, as tweets carry
     * them whatever the device's locale.
     */
    SimpleDateFormat originalDate = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);


    public TwitterAdapter(Context mContext, ArrayList<Twitter> tweetArrayList) {
        this.mContext = mContext;
        this.tweetArrayList = tweetArrayList;
        // The output uses Locale.US, for example "03-May-21 02:05 PM"; hh is 12-hour, as the
        // marker asks.
        convertDate = new SimpleDateFormat("dd-MMM-yy hh:mm a", Locale.US);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tweets, parent, false);
        return new ViewHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get().load(tweetArrayList.get(position).imageUrl).into(holder.tweetImage);
        holder.textName.setText(tweetArrayList.get(position).name);
        holder.hashTagText.setText(" @"+tweetArrayList.get(position).screenName);
        holder.textDescription.setText(tweetArrayList.get(position).text);
        Date date;
        try {
            // If the date does not parse, the date view is cleared, so a recycled holder does not
            // keep another tweet's date.
            date = originalDate.parse(tweetArrayList.get(position).createdAt);
            holder.textDate.setText(convertDate.format(date));


        } catch (ParseException e) {
            e.printStackTrace();
            holder.textDate.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return tweetArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView tweetImage;
        public TextView textName, hashTagText, textDate;
        TextView textDescription;
        Context ctx;

        public ViewHolder(View view, Context ctx) {
            super(view);
            tweetImage = view.findViewById(R.id.tweets_image);
            textName = view.findViewById(R.id.tweet_name);
            hashTagText = view.findViewById(R.id.nameHashTag);
            textDate = view.findViewById(R.id.textDate);
            textDescription = view.findViewById(R.id.textContent);
            this.ctx=ctx;
        }
    }
}
