/*
 * Stand-in for the Google Maps SDK's UiSettings (see GoogleMap here for why). The stand-in map
 * takes no gestures at all, so turning them off changes nothing.
 */
package com.google.android.gms.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
