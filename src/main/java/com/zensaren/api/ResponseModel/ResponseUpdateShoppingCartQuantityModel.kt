package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Reply to a quantity change; the cart is reloaded whatever success says.
 */
class ResponseUpdateShoppingCartQuantityModel(
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
