/*
 * Supplies the two tabs of a ViewPager: open requests at position 0 and closed requests at
 * position 1, each titled from the current language data.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.fragment.ClosedRequestFragment;
import com.telvavel.ublood.fragment.OpenRequestFragment;

public class MyRequestViewPagerAdapter extends FragmentPagerAdapter {
    Context mContext;

    public MyRequestViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call; FragmentPagerAdapter calls this only when it holds
        // no fragment for that position yet.
        if (position == 0) {
            return new OpenRequestFragment();
        }
        if (position == 1) {
            return new ClosedRequestFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return Globals.languageData.open_request;
        }
        if (position == 1) {
            return Globals.languageData.close_request;
        }
        return null;
    }

    @Override
    public int getCount() {
        // This count must stay in step with the positions handled in getItem and getPageTitle.
        return 2;
    }
}
