package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for Play services maps' SupportMapFragment (the renderer needs Google Play services,
 * which is not here). It shows a plain map-coloured view and hands out one GoogleMap that records
 * what the app puts on it.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        return view;
    }

    /**
     * As with the real map, the callback comes later on the main thread, never inside this call.
     */
    public void getMapAsync(@NonNull OnMapReadyCallback callback) {
        // There is no main-thread check, unlike Play services, which throws when called off it.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
