package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.activity.MainActivity;
import com.telvavel.ublood.activity.databinding.RequestlBldlistTabsBinding;
import com.telvavel.ublood.adapters.MyRequestViewPagerAdapter;

/**
 * The user's own requests in two tabs, open and closed, paged by MyRequestViewPagerAdapter. It
 * shares the tabs layout of RequestList.
 */
public class MyRequest extends Fragment {

    /**
     * Empty constructor, as the framework needs in order to recreate the fragment.
     */
    public MyRequest() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RequestlBldlistTabsBinding binding = RequestlBldlistTabsBinding.inflate(inflater, container, false);
        // MainActivity's toolbar carries the title and the button has no action on this screen.
        binding.toolbar.setVisibility(View.GONE);
        binding.fab.setVisibility(View.GONE);
        // The tab pages are fragments nested in this one, so they go to the child manager and live
        // and die with this fragment.
        binding.viewPager.setAdapter(new MyRequestViewPagerAdapter(getContext(), getChildFragmentManager()));
        // The tab labels come from the adapter's page titles.
        binding.tabs.setupWithViewPager(binding.viewPager);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The title is set on every resume, not once at creation, because the toolbar is shared
        // and another screen may have retitled it.
        super.onResume();
        // Index 4 is nav_request in MainActivity.activityTitles.
        MainActivity.toolbar.setTitle(MainActivity.activityTitles.get(4));
    }
}
