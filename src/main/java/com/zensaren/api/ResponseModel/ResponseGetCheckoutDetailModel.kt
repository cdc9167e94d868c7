/*
 * Wraps a checkout detail reply, with data carrying a ResponseCheckOutModel beside the success and
 * message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Gson fills debug_msg, typed Any, with whatever JSON shape arrives, such as a map, list, string
 * or number.
 */
class ResponseGetCheckoutDetailModel(
    @SerializedName("data")
    var data: com.zensaren.api.ResponseModel.ResponseCheckOutModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("debug_msg")
    var debug_msg: Any? = null
)
