/*
 * Holds a checkout discount line, its name and its amount, both kept as text.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutCouponDiscountDetailModel(
    @SerializedName("discount_name")
    var discount_name: String? = null,
    @SerializedName("discount_amount")
    var discount_amount: String? = null
)
