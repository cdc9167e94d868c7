package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * A location group; locations is non-null in Kotlin, unlike name and id.
 */
class ResponseGetLocationAndCuisineListDataLocationListModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("locations") var locations: Array<ResponseGetLocationAndCuisineListDataLocationListLocationModel>,
    @SerializedName("id") var id: Int? = null
)
