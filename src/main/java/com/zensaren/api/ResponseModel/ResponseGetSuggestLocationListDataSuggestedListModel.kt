package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * One suggested place: the name shown in the list and the point the map moves to.
 */
class ResponseGetSuggestLocationListDataSuggestedListModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
