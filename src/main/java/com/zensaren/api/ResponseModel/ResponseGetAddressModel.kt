package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Parse target of the reverse lookup; its data is read from the raw JSON text with org.json.
 */
class ResponseGetAddressModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
