/*
 * Fills a RecyclerView with cards built from three parallel arrays, one card per title. Binding
 * sets each card's text and image by position and wires two buttons. One button opens a fixed
 * partner app, or its store page when that fails; the other opens a fixed web page in a browser.
 * The Context passed in is kept and used to start every activity and show every toast.
 */
package com.telvavel.ublood.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.R;

public class KR4AllAdapter extends RecyclerView.Adapter<KR4AllAdapter.ViewHolder> {
    /**
     * This array is parallel to description and images: index i of each array describes row i.
     */
    private final String title[];
    private final String description[];
    private final int[] images;
    private final Context mContext;

    /**
     * The arrays are kept as given. description and images must be at least as long as title,
     * because getItemCount uses title.length and binding indexes all three arrays by the same
     * position.
     */
    public KR4AllAdapter(Context context, String[] title, String[] description, final int[] images) {
        this.mContext = context;
        this.title = title;
        this.description = description;
        this.images = images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kr4all, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Uses the localized label when the language data has one, and falls back to the English
        // text otherwise.
        if (Globals.languageData.download_app!=null) {
            holder.textDownload.setText(Globals.languageData.download_app);
        }else {
            holder.textDownload.setText("Download App");
        }
        holder.textTitle.setText(this.title[position]);
        holder.textDescription.setText(this.description[position]);
        holder.imageView.setImageResource(this.images[position]);
        holder.cardDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // When the package is not installed, getLaunchIntentForPackage returns null
                    // and the launch fails. The broad catch turns any such failure into an attempt
                    // to open the store page instead.
                    mContext.startActivity(mContext.getPackageManager().getLaunchIntentForPackage("com.kr4all.customer"));
                }catch (Exception e){
                    e.printStackTrace();
                    final Uri uri = Uri.parse("market://details?id=com.kr4all.customer");
                    final Intent storeIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // This second, narrower catch covers devices with no app that handles market
                    // URIs.
                    try {
                        mContext.startActivity(storeIntent);
                    } catch (ActivityNotFoundException e1) {
                        Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        holder.cardLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no browser installed, startActivity throws ActivityNotFoundException; a
                // toast then says so.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.partner-app.example/"));
                try {
                    mContext.startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mContext, "Unable to find browser app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return title.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textTitle;
        public TextView textDescription;
        public TextView textDownload;
        public CardView cardDownload;
        public CardView cardLink;

        /**
         * Each child view is looked up once per holder, so binding only has to set values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            textTitle = itemView.findViewById(R.id.textTitle);
            textDescription = itemView.findViewById(R.id.textDescription);
            cardDownload = itemView.findViewById(R.id.cardDownload);
            cardLink=itemView.findViewById(R.id.linkCard);
            textDownload = itemView.findViewById(R.id.textDownload);
        }
    }
}
