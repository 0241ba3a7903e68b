/*
 * Adapts a list of SocialBannerAds to RecyclerView rows built from ItemBrandBinding. Each bind
 * hands the banner's adPath to ImageAdapter.loadImage and sets a click listener that passes
 * urlPath to ImageAdapter.openLink with the stored context. The adapter keeps the caller's list
 * reference itself, so the row count follows that list's current size.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.databinding.ItemBrandBinding;
import com.telvavel.ublood.parsing.SocialBannerAds;

import java.util.ArrayList;

/**
 * The brands page: one row per banner, showing its image and opening its link when tapped.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<SocialBannerAds> banners;

    public BrandAdapter(Context context, ArrayList<SocialBannerAds> banners) {
        this.mContext = context;
        this.banners = banners;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemBrandBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SocialBannerAds banner = banners.get(position);
        ImageAdapter.loadImage(banner.adPath, holder.binding.imageBanner);
        // The listener captures this banner, so a recycled holder gets a fresh listener for its
        // new row on every bind.
        holder.itemView.setOnClickListener(v -> ImageAdapter.openLink(mContext, banner.urlPath));
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemBrandBinding binding;

        public ViewHolder(ItemBrandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
