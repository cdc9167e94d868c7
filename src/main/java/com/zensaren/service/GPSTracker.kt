package com.zensaren.service

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager

/**
 * The device's last known position when it is made: the GPS fix, else the network one; 0.0 and
 * 0.0 when there is none or the location permission is missing.
 */
class GPSTracker(context: Context) {
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    init {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        try {
            @SuppressLint("MissingPermission")
            val location = manager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                ?: manager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            if (location != null) {
                latitude = location.latitude
                longitude = location.longitude
            }
        } catch (e: SecurityException) {
        }
    }
}
