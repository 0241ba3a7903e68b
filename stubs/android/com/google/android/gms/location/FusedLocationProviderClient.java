package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Stand-in for Play services location's FusedLocationProviderClient (the fused provider needs
 * Google Play services, which is not here). It answers from Android's own LocationManager: the
 * last known fix of the GPS provider, else of the network provider.
 */
public class FusedLocationProviderClient {

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * A finished task whose result is null when no provider has a fix yet, as on a phone that has
     * not located itself.
     */
    public Task<Location> getLastLocation() {
        return Tasks.forResult(lastKnown(LocationRequest.PRIORITY_HIGH_ACCURACY));
    }

    /**
     * Delivers the current fix once, on the given looper (the main one when null). With no fix
     * nothing is delivered, as the real client waits until it has one.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback,
                                             Looper looper) {
        Location location = lastKnown(request.getPriority());
        // Any positive numUpdates gives a single delivery, and the intervals are ignored; Play
        // services keeps delivering at the interval until updates are removed.
        if (location != null && request.getNumUpdates() > 0) {
            new Handler(looper != null ? looper : Looper.getMainLooper()).post(() ->
                    callback.onLocationResult(
                            LocationResult.create(Collections.singletonList(location))));
        }
        return Tasks.forResult(null);
    }

    /**
     * High accuracy asks GPS first; anything less asks the network provider first.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnown(int priority) {
        String first = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = first.equals(LocationManager.GPS_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        Location location = locationManager.getLastKnownLocation(first);
        return location != null ? location : locationManager.getLastKnownLocation(second);
    }
}
