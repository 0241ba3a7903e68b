package com.telvavel.ublood.adapters;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.fragment.BlogFragment;
import com.telvavel.ublood.fragment.VideoFragment;

/**
 * Supplies two tabs to a FragmentPagerAdapter: position 0 is a BlogFragment titled with the
 * localized blogs string, and position 1 is a VideoFragment titled with the home_influencer
 * string.
 */
public class BlogsUsaverAdapter extends FragmentPagerAdapter {
    private final Context mContext;

    public BlogsUsaverAdapter(Context mContext, FragmentManager fm) {
        super(fm);
        this.mContext = mContext;
    }

    @Override
    public Fragment getItem(int i) {
        // getCount returns 2, so the pager only asks for positions 0 and 1 and never reaches the
        // null branch.
        if (i==0){
            return new BlogFragment();
        }else if (i==1){
            return new VideoFragment();
        }else {
            return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0){
            return Globals.languageData.blogs;
        } else if(position == 1){
            return Globals.languageData.home_influencer;
        }else {
            return null;
        }
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem and getPageTitle; raising it without adding a branch
        // makes getItem return null.
        return 2;
    }
}
