/*
 * Stand-in for the Google Maps SDK's LatLng (see com.google.android.gms.maps.GoogleMap here for
 * why the real SDK cannot be used): a point in degrees.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
