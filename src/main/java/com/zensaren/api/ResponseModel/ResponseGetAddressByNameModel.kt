package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Parse target of the address search; its data is read from the raw JSON text with org.json.
 */
class ResponseGetAddressByNameModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
