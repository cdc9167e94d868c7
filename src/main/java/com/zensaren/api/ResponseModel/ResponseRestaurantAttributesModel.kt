package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Only id and name are mapped; Gson skips other keys in the object.
 */
class ResponseRestaurantAttributesModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null
)
