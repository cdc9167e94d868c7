/*
 * Stand-in for the Google Maps SDK's BitmapDescriptorFactory (see
 * com.google.android.gms.maps.GoogleMap here for why).
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor();
    }
}
