/*
 * A single location within a location group; it must be Serializable because the enclosing group
 * is Java-serialized into a Parcel along with its locations array.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResponseGetLocationAndCuisineListDataLocationListLocationModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: Int? = null
) : Serializable
