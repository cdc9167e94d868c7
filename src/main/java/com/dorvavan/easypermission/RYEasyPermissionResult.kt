/*
 * Receives a permission request's outcome: granted or not, an optional Int and the request code.
 */
package com.dorvavan.easypermission

interface RYEasyPermissionResult {
    fun onPermissionResult(isGranted: Boolean, permission: Int?, requestCode: Int)
}
