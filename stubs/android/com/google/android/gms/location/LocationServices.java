package com.google.android.gms.location;

import android.content.Context;

/**
 * Stand-in for Play services location's LocationServices (the fused provider needs Google Play
 * services, which is not here): hands out clients that answer from Android's LocationManager.
 */
public final class LocationServices {

    private LocationServices() {
    }

    /**
     * Takes an Activity as well, as the real overloads do.
     */
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
