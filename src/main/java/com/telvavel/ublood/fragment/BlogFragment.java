package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.activity.databinding.FragmentVolunteerBinding;

/**
 * The "blogs" tab of BlogsUsaverAdapter. The app has no blog source (no endpoint, no model), so
 * the tab shows its empty list and nothing is loaded.
 */
public class BlogFragment extends Fragment {

    public BlogFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVolunteerBinding binding = FragmentVolunteerBinding.inflate(inflater, container, false);
        // Nothing is loading, so the spinner and the empty player stay hidden.
        binding.progressBar.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
