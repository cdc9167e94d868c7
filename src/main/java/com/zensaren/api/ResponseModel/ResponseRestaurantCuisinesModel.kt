package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable because the restaurant models write their cuisines with writeSerializable.
 */
class ResponseRestaurantCuisinesModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
