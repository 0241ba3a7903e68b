package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Play services maps' CameraUpdate: one camera move, either to a position or to fit
 * an area with a padding in pixels. Made by CameraUpdateFactory.
 */
public final class CameraUpdate {
    private final CameraPosition cameraPosition;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition cameraPosition, LatLngBounds bounds, int padding) {
        this.cameraPosition = cameraPosition;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The goal of a move to a position; null for a move that fits bounds.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * The area of a move that fits bounds; null for a move to a position.
     */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * Play services' CameraUpdate has no public getters.
     */
    public int getPadding() {
        return padding;
    }
}
