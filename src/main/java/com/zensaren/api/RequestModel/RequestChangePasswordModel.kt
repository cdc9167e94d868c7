/*
 * Carries the current and new password for a password change request.
 */
package com.zensaren.api.RequestModel

class RequestChangePasswordModel (
    var old_password: String,
    var new_password: String
)
