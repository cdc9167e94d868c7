/*
 * Stand-in for the Google Maps SDK's CameraPosition (see com.google.android.gms.maps.GoogleMap
 * here for why): the point the camera looks at and its zoom.
 */
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
