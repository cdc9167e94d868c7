/*
 * Envelope for a static-content detail response; as a data class it gets value-based equals,
 * hashCode and toString.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseGetStaticContentDetailModel (

    @SerializedName("data")
    var data: ResponseGetStaticContentDetailDataModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null
)
