package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to choosing the primary address; success and, on a refusal, message are read.
 */
class ResponseUpdateAddressPrimaryModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
