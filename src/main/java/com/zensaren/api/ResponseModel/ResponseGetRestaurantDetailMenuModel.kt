/*
 * Gson maps one restaurant detail menu entry onto this class: its name, ids and a required array
 * of set models.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantDetailMenuModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("set")
    var set: Array<ResponseGetRestaurantDetailSetModel>,
    @SerializedName("restaurant_id")
    var restaurant_id: Int? = null,
    @SerializedName("id")
    var id: Int? = null
)
