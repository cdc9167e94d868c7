package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Same keys as ResponseCheckOutDeliveryDetailModel; fee and time stay raw text.
 */
class ResponseGetCartListDeliveryDetailModel(
    @SerializedName("delivery_name")
    var delivery_name: String? = null,
    @SerializedName("delivery_fee")
    var delivery_fee: String? = null,
    @SerializedName("delivery_time")
    var delivery_time: String? = null
)
