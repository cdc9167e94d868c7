package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to an address delete; the row is removed only on success.
 */
class ResponseDeleteAddressModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
