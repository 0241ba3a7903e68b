package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services maps' GoogleMap (the renderer needs Google Play services, which is
 * not here). Nothing is drawn: the map keeps the markers, polylines and camera moves it is given,
 * and its getters let a run read them.
 */
public class GoogleMap {

    /**
     * Supplies the views of a marker's info window; a null window keeps the default frame and
     * asks for the contents.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Told when a camera animation ends.
     */
    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<CameraUpdate> cameraUpdates = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Play services returns the added Polyline here.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        cameraUpdates.add(update);
    }

    /**
     * There is no animation to wait for, so the camera is at its goal at once and the callback
     * hears onFinish straight away.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cameraUpdates.add(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * The adapter is only stored and never called here, unlike a real map, which asks it when an
     * info window opens.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return infoWindowAdapter;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    /**
     * Every camera move in the order given; the last one is where the camera is.
     */
    public List<CameraUpdate> getCameraUpdates() {
        return cameraUpdates;
    }
}
