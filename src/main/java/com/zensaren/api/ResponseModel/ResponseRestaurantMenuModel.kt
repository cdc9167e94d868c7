/*
 * Maps one restaurant menu: its name, its id, the restaurant_id it belongs to, and a required
 * array of sets.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseRestaurantMenuModel (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("set")
    var set: Array<ResponseRestaurantSetModel>,
    @SerializedName("restaurant_id")
    var restaurant_id : Int? = null,
    @SerializedName("id")
    var id: Int? = null
)
