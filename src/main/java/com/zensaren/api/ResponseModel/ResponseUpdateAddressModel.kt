package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to an address edit; the message is shown either way.
 */
class ResponseUpdateAddressModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
