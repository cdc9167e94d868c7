/*
 * Wraps a register reply in the data, success and message shape the login wrapper uses.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseRegisterModel(
    @SerializedName("data")
    var data: ResponseRegisterDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
