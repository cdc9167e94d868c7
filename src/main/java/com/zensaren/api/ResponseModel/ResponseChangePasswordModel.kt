/*
 * Holds a reply with a success string, a message and an untyped data payload, each null when
 * missing.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseChangePasswordModel(
    @SerializedName("data")
    var data: Any? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
