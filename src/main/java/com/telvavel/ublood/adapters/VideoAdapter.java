/*
 * Binds each Influencer in the list to one ItemVideoBinding row, loading the thumbnail through
 * ImageAdapter.loadImage and setting the label text. The adapter plays nothing itself: a row tap
 * only hands the Influencer to the OnVideoClickListener given at construction, and the owning tab
 * decides what to do with it.
 */
package com.telvavel.ublood.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvavel.ublood.activity.R;
import com.telvavel.ublood.activity.databinding.ItemVideoBinding;
import com.telvavel.ublood.parsing.Influencer;

import java.util.ArrayList;

/**
 * Rows of the blog and video tabs (BlogFragment, VideoFragment): a video's thumbnail and label; a
 * tap hands the video to the tab, which plays it.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    /**
     * Implemented by the owning tab, which receives the Influencer of the tapped row.
     */
    public interface OnVideoClickListener {
        void onVideoClicked(Influencer video);
    }

    private final ArrayList<Influencer> videos;
    private final OnVideoClickListener listener;

    public VideoAdapter(ArrayList<Influencer> videos, OnVideoClickListener listener) {
        this.videos = videos;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemVideoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Influencer video = videos.get(position);
        ImageAdapter.loadImage(video.thumbnailImage, holder.binding.imageVideo);
        ((TextView) holder.itemView.findViewById(R.id.textVideo)).setText(video.label);
        // The listener is set again on every bind, so a recycled row reports the video now at its
        // position rather than the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onVideoClicked(video));
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder reaches the row's image without a view lookup.
         */
        final ItemVideoBinding binding;

        public ViewHolder(ItemVideoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
