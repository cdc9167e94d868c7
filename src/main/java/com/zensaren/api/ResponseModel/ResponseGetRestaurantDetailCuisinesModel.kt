/*
 * Holds one of a restaurant's cuisines as a name and a numeric id.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantDetailCuisinesModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: Int? = null)
