package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * objectType maps the key "object", a Kotlin keyword; last4 as text keeps "0042" from becoming 42.
 */
class ResponseCheckOutDefaultPaymentInfoModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("object")
    var objectType: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("brand")
    var brand: String? = null,
    @SerializedName("last4")
    var last4: String? = null
)
