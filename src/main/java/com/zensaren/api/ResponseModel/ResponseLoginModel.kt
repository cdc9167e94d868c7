/*
 * Wraps a login reply: the nested data object plus success and message, both read as strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseLoginModel(
    @SerializedName("data")
    val data: ResponseLoginDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
