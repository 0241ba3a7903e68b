/*
 * Supplies a fixed two-page pager: position 0 is YourBloodFragment and position 1 is
 * OthersBloodFragment, with tab titles taken from the shared Globals.languageData strings.
 * getCount, getItem and getPageTitle must agree on the same two positions, so adding a page means
 * changing all three.
 */
package com.telvavel.ublood.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.fragment.OthersBloodFragment;
import com.telvavel.ublood.fragment.YourBloodFragment;

public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final Context mContext;

    public ViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);

        this.mContext = context;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new YourBloodFragment();
        } else if (position == 1) {
            return new OthersBloodFragment();
        }

        return null;

    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            // Titles are read at call time, so they follow whatever language data is loaded when
            // the tabs ask for them.
            return Globals.languageData.your_blood_group;

        } else if (position == 1) {

            return Globals.languageData.other_blood_group;

        }
        return null;

    }

    @Override
    public int getCount() {
        return 2;
    }
}
