package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Forgot-password reply; only success and message are read, and the message is shown either way.
 */
class ResponseForgetPasswordModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
