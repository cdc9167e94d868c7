/*
 * Stand-in for the Google Maps SDK's BitmapDescriptor (see com.google.android.gms.maps.GoogleMap
 * here for why): the image a marker would be drawn with. The stand-in map draws nothing, so it
 * keeps no image.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
