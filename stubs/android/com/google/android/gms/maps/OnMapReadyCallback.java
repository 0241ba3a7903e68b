package com.google.android.gms.maps;

import androidx.annotation.NonNull;

/**
 * Stand-in for Play services maps' OnMapReadyCallback (the maps renderer needs Google Play
 * services, which is not here): told when the map of a SupportMapFragment can be used.
 */
public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
