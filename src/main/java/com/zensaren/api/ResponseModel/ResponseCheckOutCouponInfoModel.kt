/*
 * Holds the applied coupon's code and its discount, both as text, parsed from JSON.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutCouponInfoModel(
    @SerializedName("coupon_discount")
    var coupon_discount: String? = null,
    @SerializedName("coupon_code")
    var coupon_code: String? = null
)
