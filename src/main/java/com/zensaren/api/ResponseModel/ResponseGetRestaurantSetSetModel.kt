/*
 * Payload pairing one restaurant set's details with a status code and a restaurant_show flag.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantSetSetModel (

    @SerializedName("set")
    var set: ResponseRestaurantSetDetailModel? = null,

    @SerializedName("status")
    var status: Int?,

    @SerializedName("restaurant_show")
    var restaurant_show: Boolean? = null
)
