/*
 * Stand-in for the Google Maps SDK's CameraUpdate (see GoogleMap here for why): where the camera
 * should go, made by CameraUpdateFactory and applied by GoogleMap.moveCamera/animateCamera.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
