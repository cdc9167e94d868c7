package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Envelope for a stored address; data stays null when its key is missing.
 */
class ResponseAddAddressModel(
    @SerializedName("data")
    var data: ResponseAddAddressDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
