/*
 * Supplies two pages to a ViewPager: page 0 holds a PlasmaDonorFragment and page 1 a
 * PlasmaRequestFragment, with titles taken from Globals.languageData. getCount fixes the pager at
 * two pages, so the pager asks getItem and getPageTitle only for 0 or 1 and never reaches the
 * final null returns.
 */
package com.telvavel.ublood.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.fragment.PlasmaDonorFragment;
import com.telvavel.ublood.fragment.PlasmaRequestFragment;

public class PlasmaViewPagerAdapter extends FragmentPagerAdapter {

    public PlasmaViewPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new PlasmaDonorFragment();
        } else if (position == 1) {
            return new PlasmaRequestFragment();
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return Globals.languageData.nav_plasma_donor;
        } else if (position == 1) {
            return Globals.languageData.nav_plasma_request;
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
