/*
 * Asks about an app version; all three fields have defaults, so no arguments are needed.
 */
package com.zensaren.api.RequestModel

class RequestGetAppVersionModel (
    var device_type: String = "android",
    var version: String = "1.0.0",
    var type: String = "customer"
)
