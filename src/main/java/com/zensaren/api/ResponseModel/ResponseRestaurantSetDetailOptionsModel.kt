package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * One option of a sub-set. id is echoed to the cart with toString(); price is text.
 */
class ResponseRestaurantSetDetailOptionsModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("price")
    var price: String? = null
)
