package com.dorvavan.easypermission

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/**
 * Asks for a permission group and answers through RYEasyPermissionResult: at once when it is
 * already granted, else when the activity passes the user's answer on to onRequestPermissionsResult.
 */
object RYEasyPermission {
    const val LOCATION = 1

    private val permissionNames = mapOf(
        LOCATION to arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    )

    private class Pending(val permission: Int, val result: RYEasyPermissionResult, val requestCode: Int)

    private val pending = ArrayList<Pending>()

    fun checkPermissionAndRequest(activity: FragmentActivity, permission: Int, result: RYEasyPermissionResult, requestCode: Int) {
        val names = permissionNames.getValue(permission)
        if (names.any { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            result.onPermissionResult(true, permission, requestCode)
        } else {
            pending.add(Pending(permission, result, requestCode))
            ActivityCompat.requestPermissions(activity, names, requestCode)
        }
    }

    /** Called by the activity with the user's answer; answers every request waiting on that code. */
    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        val granted = grantResults.any { it == PackageManager.PERMISSION_GRANTED }
        val answered = pending.filter { it.requestCode == requestCode }
        pending.removeAll(answered)
        answered.forEach { it.result.onPermissionResult(granted, it.permission, requestCode) }
    }
}
