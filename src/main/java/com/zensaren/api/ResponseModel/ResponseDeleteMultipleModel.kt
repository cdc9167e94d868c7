package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to removing several cart items; the message is shown on failure.
 */
class ResponseDeleteMultipleModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
