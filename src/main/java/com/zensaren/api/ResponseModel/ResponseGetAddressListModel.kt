package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Envelope for one page of saved addresses; data stays null when its key is missing.
 */
class ResponseGetAddressListModel(
    @SerializedName("data")
    var data: ResponseGetAddressListDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
