/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (see SupportMapFragment here for why the
 * real SDK cannot be used): the stand-in SupportMapFragment hands its GoogleMap to it.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
