package com.google.android.gms.maps.model;

/**
 * Stand-in for Play services maps' Marker: one marker that GoogleMap keeps, with the icon and tag
 * the app gives it later. A null icon stands for the default pin.
 */
public final class Marker {
    private final LatLng position;
    private BitmapDescriptor icon;
    private Object tag;

    public Marker(MarkerOptions options) {
        position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    /**
     * Play services' Marker has no getIcon.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
