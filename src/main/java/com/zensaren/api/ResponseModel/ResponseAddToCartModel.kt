package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * On failure data.status tells the case (2, 3 or 5) and debug_msg is the text shown for 3 and 5.
 */
class ResponseAddToCartModel(
    @SerializedName("data")
    var data: ResponseAddToCartDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("debug_msg")
    var debug_msg: String? = null
)
