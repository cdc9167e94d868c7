package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Envelope for the place suggestions shown while typing; data stays null when its key is missing.
 */
class ResponseGetSuggestLocationListModel(
    @SerializedName("data")
    var data: ResponseGetSuggestLocationListDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
