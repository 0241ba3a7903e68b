/*
 * Shows the selectable languages as rows, each with a name, an image loaded by Picasso and a
 * checkbox that mirrors the item's selected flag. Tapping either the checkbox or the row makes
 * that language the only selected one, asks the hosting LanguageActivity to switch to it, and
 * redraws the list. The Language objects are shared with the caller and changed in place.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.activity.LanguageActivity;
import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.parsing.Language;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    private final ArrayList<Language> languageArrayList;
    private final Context mContext;

    /**
     * The context must be a LanguageActivity, since both click handlers cast it to call
     * changeLanguage.
     */
    public LanguageAdapter(Context context, ArrayList<Language> languageList) {
        this.mContext = context;
        this.languageArrayList = languageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.textNames.setText(this.languageArrayList.get(position).getName());
        // Picasso loads the image asynchronously and cancels any earlier request for the same
        // ImageView, so a recycled row does not receive a stale image.
        Picasso.get().load(this.languageArrayList.get(position).getImages()).into(holder.imageView);
        holder.checkBox.setChecked(this.languageArrayList.get(position).isLanguageSelected());

        holder.checkBox.setOnClickListener(v->{
            // Clearing every flag before setting one keeps exactly one language selected; for
            // example, tapping row 2 while row 0 was checked leaves only row 2 true.
            for (int index = 0; index < this.languageArrayList.size(); index++) {
                this.languageArrayList.get(index).setLanguageSelected(false);
            }
            this.languageArrayList.get(position).setLanguageSelected(true);
            ((LanguageActivity) this.mContext).changeLanguage(this.languageArrayList.get(position).getLanguageCode(), this.languageArrayList.get(position).getId());
                // A full refresh is needed because the previously checked row, wherever it is,
                // must also be rebound as unchecked.
                notifyDataSetChanged();

        });
        // The whole row repeats the checkbox's behavior, so a tap anywhere on it selects the
        // language.
        holder.itemView.setOnClickListener(v->{
            for (int index = 0; index < this.languageArrayList.size(); index++) {
                this.languageArrayList.get(index).setLanguageSelected(false);
            }
            this.languageArrayList.get(position).setLanguageSelected(true);
            ((LanguageActivity) this.mContext).changeLanguage(this.languageArrayList.get(position).getLanguageCode(), this.languageArrayList.get(position).getId());
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return this.languageArrayList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public TextView textNames;
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            textNames = itemView.findViewById(R.id.textLanguage);
            imageView = itemView.findViewById(R.id.imageLanguage);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }
}
