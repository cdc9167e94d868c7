/*
 * Gson envelope for the restaurant detail response: a nullable data payload, a success field held
 * as a string, a debug message and a message.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantDetailModel(
    @SerializedName("data")
    var data: ResponseGetRestaurantDetailDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("debug_msg")
    var debug_msg: String? = null,
    @SerializedName("message")
    var message: String? = null
)
