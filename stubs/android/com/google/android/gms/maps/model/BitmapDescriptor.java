package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for Play services maps' BitmapDescriptor: the picture of a marker icon, kept so a run
 * can see which icon a marker got.
 */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Play services lacks this getter.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
