package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Envelope for the user profile; data stays null when its key is missing.
 */
class ResponseGetUserProfileModel(
    @SerializedName("data")
    var data: ResponseGetUserProfileDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
