/*
 * Stand-in for the Google Maps SDK's Marker (see com.google.android.gms.maps.GoogleMap here for
 * why): a marker the stand-in map keeps, with its position, title and visibility. Nothing is
 * drawn, so showing the info window changes nothing.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private boolean visible = true;

    /** Made by the stand-in GoogleMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void showInfoWindow() {
    }
}
