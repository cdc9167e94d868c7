package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One cuisine entry; name and id are both nullable. Serializable because
 * ResponseGetLocationAndCuisineListDataModel writes its entries into a Parcel with writeValue.
 */
class ResponseGetLocationAndCuisineListDataCuisineListModel (
    @SerializedName("name") var name: String? = null,
    @SerializedName("id") var id: Int? = null
) : Serializable
