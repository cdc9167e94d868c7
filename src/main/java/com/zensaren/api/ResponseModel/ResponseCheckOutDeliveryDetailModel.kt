/*
 * Holds checkout delivery name, fee and time, all as strings, so callers must parse the fee before
 * arithmetic.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutDeliveryDetailModel (
    @SerializedName("delivery_name")
    var delivery_name: String? = null,
    @SerializedName("delivery_fee")
    var delivery_fee: String? = null,
    @SerializedName("delivery_time")
    var delivery_time: String? = null
)
