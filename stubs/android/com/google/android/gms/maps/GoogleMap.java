/*
 * Stand-in for the Google Maps SDK's GoogleMap (the real SDK needs Google Play services, which
 * this machine cannot run). It draws nothing; it keeps what the app gives it: the camera position,
 * the added markers (until clear), the UI settings and the camera listeners.
 *
 * Moving the camera (moveCamera or animateCamera) sets the new position at once and then, as the
 * real map does after a camera change, posts one task to the main looper that calls the camera
 * move listener, the camera change listener (with the new position) and the camera idle
 * listener, in that order, whichever are set when it runs. Tests see them after idling the main
 * looper.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** The older listener, called with the position each camera change ends at. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraChangeListener onCameraChangeListener;

    GoogleMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update);
    }

    /** The stand-in has no animation: the camera lands at once, like moveCamera. */
    public void animateCamera(CameraUpdate update) {
        changeCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** Stand-in only (the real map does not list them): the markers added so far, for tests. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    private void changeCamera(CameraUpdate update) {
        final CameraPosition position = new CameraPosition(update.target, update.zoom);
        cameraPosition = position;
        handler.post(() -> {
            if (onCameraMoveListener != null) {
                onCameraMoveListener.onCameraMove();
            }
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(position);
            }
            if (onCameraIdleListener != null) {
                onCameraIdleListener.onCameraIdle();
            }
        });
    }

    /** Called when the map's view goes: camera callbacks not yet run are dropped. */
    void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
