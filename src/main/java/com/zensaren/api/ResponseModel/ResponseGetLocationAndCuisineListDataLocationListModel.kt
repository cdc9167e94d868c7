package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A location group; locations is non-null in Kotlin, unlike name and id. Serializable, with its
 * locations, because ResponseGetLocationAndCuisineListDataModel writes it into a Parcel with writeValue.
 */
class ResponseGetLocationAndCuisineListDataLocationListModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("locations") var locations: Array<ResponseGetLocationAndCuisineListDataLocationListLocationModel>,
    @SerializedName("id") var id: Int? = null
) : Serializable
