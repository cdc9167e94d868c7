/*
 * Gson envelope for the restaurant list response, wrapping the list data with a success field held
 * as a string and a message.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantListModel(
    @SerializedName("data")
    var data: ResponseGetRestaurantListDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
