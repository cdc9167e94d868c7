package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * sets has no default, so Gson skips the constructor and an absent key leaves it null despite its
 * type. original_price is text; status is read on failure (3 = cart conflict).
 */
class ResponseGetCartListModel(
    @SerializedName("sets")
    var sets: Array<ResponseGetCartListSetsModel>,
    @SerializedName("restaurant_name")
    var restaurant_name: String? = null,
    @SerializedName("original_price")
    var original_price: String? = null,
    @SerializedName("over_select_walker_limit")
    var over_select_walker_limit: Boolean? = null,
    @SerializedName("status")
    var status: Int? = null
)
