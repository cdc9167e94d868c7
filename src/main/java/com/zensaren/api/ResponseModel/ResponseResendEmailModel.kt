package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Resend-verification reply; success is a string and the message is shown either way.
 */
class ResponseResendEmailModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
