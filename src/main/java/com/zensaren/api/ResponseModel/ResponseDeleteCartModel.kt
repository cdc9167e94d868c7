package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to emptying the cart; the message is shown on failure.
 */
class ResponseDeleteCartModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
