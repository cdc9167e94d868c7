package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * One cuisine entry; name and id are both nullable.
 */
class ResponseGetLocationAndCuisineListDataCuisineListModel (
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: Int? = null
)
