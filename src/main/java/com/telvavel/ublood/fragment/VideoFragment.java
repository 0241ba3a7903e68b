package com.telvavel.ublood.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.telvavel.ublood.activity.databinding.FragmentVideoBinding;

/**
 * The influencer-videos tab of BlogsUsaverAdapter. No endpoint in the app lists the videos
 * (parsing.Influencer has no source), so the tab shows its empty list and loads nothing.
 */
public class VideoFragment extends Fragment {

    public VideoFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentVideoBinding binding = FragmentVideoBinding.inflate(inflater, container, false);
        // Nothing is loading or playing, so the spinner and the player stay hidden.
        binding.progressBar.setVisibility(View.GONE);
        binding.videoView.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
