package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * status stays null when the key is absent.
 */
class ResponseAddToCartDataModel(
    @SerializedName("status")
    var status: Int? = null
)
