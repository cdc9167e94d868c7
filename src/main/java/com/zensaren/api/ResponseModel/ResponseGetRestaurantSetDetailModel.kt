/*
 * Gson envelope for a restaurant set-detail response, with the set payload under data beside the
 * success and message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantSetDetailModel (

    @SerializedName("data")
    var data: ResponseGetRestaurantSetSetModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null
)
