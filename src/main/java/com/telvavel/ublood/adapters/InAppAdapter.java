/*
 * Supplies ViewPager pages for a list of in-app ads, building each page from the same
 * ItemBrandBinding layout the banner pager uses and borrowing ImageAdapter's static loadImage and
 * openLink helpers. instantiateItem adds a page's root view to the container and returns that view
 * as the page key, which isViewFromObject matches by identity and destroyItem removes. On a tap,
 * tracking is asked for before the link is opened.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telvavel.ublood.activity.databinding.ItemBrandBinding;
import com.telvavel.ublood.fragment.HomeFragment;
import com.telvavel.ublood.parsing.InAppAds;

import java.util.ArrayList;

/**
 * Pages of the home in-app ads. A tap is counted for the ad through the fragment's
 * getTrackService and then opens the ad's link.
 */
public class InAppAdapter extends PagerAdapter {
    private final Context mContext;
    private final ArrayList<InAppAds> ads;
    /**
     * Held only so a tap can report the ad through getTrackService.
     */
    private final HomeFragment fragment;

    public InAppAdapter(Context context, ArrayList<InAppAds> ads, HomeFragment fragment) {
        this.mContext = context;
        this.ads = ads;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ItemBrandBinding binding = ItemBrandBinding.inflate(LayoutInflater.from(mContext), container, false);
        InAppAds ad = ads.get(position);
        // A null or empty adPath leaves the layout's own image in place.
        ImageAdapter.loadImage(ad.adPath, binding.imageBanner);
        binding.getRoot().setOnClickListener(v -> {
            fragment.getTrackService(ad);
            ImageAdapter.openLink(mContext, ad.urlPath);
        });
        container.addView(binding.getRoot());
        // The returned root is the key the pager later hands to isViewFromObject and destroyItem.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
