package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * One set of a menu. price is text such as "75.00"; current_count is how many of this set the cart
 * holds.
 */
class ResponseRestaurantSetModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("current_count")
    var current_count: Int? = null
)
