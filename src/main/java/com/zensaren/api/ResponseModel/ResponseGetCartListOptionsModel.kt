package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Only the option name is shown in the cart.
 */
class ResponseGetCartListOptionsModel(
    @SerializedName("name")
    var name: String? = null
)
