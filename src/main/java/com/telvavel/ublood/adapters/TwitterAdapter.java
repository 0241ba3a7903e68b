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
    SimpleDateFormat sdfs;
    /**
     * Parses the "E MMM dd HH:mm:ss Z yyyy" form in the default locale, so English day and month
     * names may fail to parse on other locales.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd HH:mm:ss Z yyyy");


    public TwitterAdapter(Context mContext, ArrayList<Twitter> tweetArrayList) {
        this.mContext = mContext;
        this.tweetArrayList = tweetArrayList;
        // The output uses Locale.US, for example "03-May-21 14:05 PM"; HH is 24-hour, so the
        // marker follows a 24-hour value.
        sdfs = new SimpleDateFormat("dd-MMM-yy HH:mm a", Locale.US);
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
            // If the date does not parse, the date view keeps whatever text a recycled holder last
            // showed.
            date = sdf.parse(tweetArrayList.get(position).createdAt);
            holder.textDate.setText(sdfs.format(date));


        } catch (ParseException e) {
            e.printStackTrace();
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
