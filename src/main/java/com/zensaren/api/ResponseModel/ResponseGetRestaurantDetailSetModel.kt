package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Same keys as ResponseRestaurantSetModel; price is text.
 */
class ResponseGetRestaurantDetailSetModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("current_count")
    var current_count: Int? = null
)
