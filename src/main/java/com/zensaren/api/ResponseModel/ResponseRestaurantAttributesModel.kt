package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id and name are mapped; Gson skips other keys in the object. Serializable because
 * ResponseRestaurantModel writes its attributes into a Parcel with writeValue.
 */
class ResponseRestaurantAttributesModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
) : Serializable
