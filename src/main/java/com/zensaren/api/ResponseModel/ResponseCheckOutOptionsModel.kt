package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Same keys as ResponseGetCartListOptionsModel.
 */
class ResponseCheckOutOptionsModel(
    @SerializedName("name")
    var name: String? = null
)
