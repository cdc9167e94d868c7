/*
 * Stand-in for the Google Maps SDK's MarkerOptions (see com.google.android.gms.maps.GoogleMap
 * here for why): what GoogleMap.addMarker makes a Marker from. The stand-in map draws nothing,
 * so the icon is not kept.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }
}
