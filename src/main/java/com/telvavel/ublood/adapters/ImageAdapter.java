package com.telvavel.ublood.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.telvavel.ublood.activity.databinding.ItemBrandBinding;
import com.telvavel.ublood.parsing.SocialBannerAds;

import java.util.ArrayList;

/**
 * Pages of the home banner: each shows one banner's image and opens its link when tapped.
 */
public class ImageAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<SocialBannerAds> banners;

    public ImageAdapter(Context context, ArrayList<SocialBannerAds> banners) {
        this.mContext = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // The list is the caller's own, not a copy, so a change to it needs notifyDataSetChanged.
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page's root view as its key, so the key and the page are the
        // same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The view is not attached here because addView below adds it; attaching it in both places
        // would add the same view twice.
        ItemBrandBinding binding = ItemBrandBinding.inflate(LayoutInflater.from(mContext), container, false);
        SocialBannerAds banner = banners.get(position);
        loadImage(banner.adPath, binding.imageBanner);
        // Each page captures its own banner, so a tap opens that page's link and not the current
        // position's.
        binding.getRoot().setOnClickListener(v -> openLink(mContext, banner.urlPath));
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView of instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Picasso rejects an empty path, so a banner without an image keeps the layout's own.
     */
    static void loadImage(String path, ImageView imageView) {
        if (path != null && !path.isEmpty()) {
            Picasso.get().load(path).into(imageView);
        }
    }

    /**
     * Opens a banner's or ad's link in whatever app handles it; a missing link or no such app does
     * nothing.
     */
    static void openLink(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        try {
            // Uri.parse does no checking, so a link that no app handles ends in the catch below.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
