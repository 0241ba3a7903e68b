package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.Globals;
import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.databinding.RequestlBldlistTabsBinding;
import com.telvavel.ublood.adapters.ViewPagerAdapter;

/**
 * The donor's view of open requests: two tabs, requests for the user's own blood group and
 * requests for other groups, paged by ViewPagerAdapter. Opened from the bottom "donate" item.
 */
public class RequestList extends Fragment {

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, for example
     * after a configuration change.
     */
    public RequestList() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        RequestlBldlistTabsBinding binding = RequestlBldlistTabsBinding.inflate(inflater, container, false);
        // MainActivity's own toolbar carries the title, and the layout's button has no action
        // here, so both are hidden.
        binding.toolbar.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        // The child manager keeps the tab fragments inside this fragment's lifecycle.
        binding.viewPager.setAdapter(new ViewPagerAdapter(getContext(), getChildFragmentManager()));
        // Runs after setAdapter so the tabs are built from the adapter's pages and their titles.
        binding.tabs.setupWithViewPager(binding.viewPager);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // activityTitles has no entry for this screen; the bottom item's label is its title.
        MainActivity.toolbar.setTitle(Globals.languageData.nav_receivers);
    }
}
