/*
 * Describes one coupon, giving its title, code, expiry, content, discount and id as Gson decodes
 * them.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Expiry and discount stay raw strings, and allow_use_penalty_ticket is a per-coupon flag that is
 * null when the key is absent.
 */
class ResponseGetCouponListDataCouponDetailModel(
    @SerializedName("coupon_title")
    var coupon_title: String? = null,
    @SerializedName("coupon_code")
    var coupon_code: String? = null,
    @SerializedName("coupon_expiry")
    var coupon_expiry: String? = null,
    @SerializedName("coupon_content")
    var coupon_content: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("coupon_discount")
    var coupon_discount: String? = null,
    @SerializedName("allow_use_penalty_ticket")
    var allow_use_penalty_ticket: Boolean? = null
)
