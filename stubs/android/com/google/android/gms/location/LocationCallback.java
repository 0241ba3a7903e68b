package com.google.android.gms.location;

import androidx.annotation.NonNull;

/**
 * Stand-in for Play services location's LocationCallback: receives the fixes asked for with
 * FusedLocationProviderClient.requestLocationUpdates.
 */
public class LocationCallback {
    public void onLocationResult(@NonNull LocationResult result) {
    }
}
