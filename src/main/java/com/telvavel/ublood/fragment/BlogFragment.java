package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.activity.databinding.FragmentVolunteerBinding;

/**
 * The "blogs" tab of BlogsUsaverAdapter: the uSavers' story videos of the getMetaDataList key
 * "blogs", listed and played as VideoFragment does.
 */
public class BlogFragment extends Fragment {

    public BlogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The volunteer layout is reused. VideoFragment.load fills its list, player and progress
        // bar with the "blogs" entries.
        FragmentVolunteerBinding binding = FragmentVolunteerBinding.inflate(inflater, container, false);
        VideoFragment.load(this, "blogs", binding.videoList, binding.videoView, binding.progressBar);
        return binding.getRoot();
    }
}
