/*
 * Holds the coupon list payload: penalty ticket amount, title, content and allow flag, plus two
 * arrays of ResponseGetCouponListDataCouponDetailModel.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Both coupon arrays share one element type, so the list a coupon sits in, valid_coupon_detail or
 * invalid_coupon_detail, marks it as valid or invalid rather than a field on the coupon.
 */
class ResponseGetCouponListDataModel(
    @SerializedName("penalty_ticket_amount")
    var penalty_ticket_amount: String? = null,
    @SerializedName("penalty_ticket_content")
    var penalty_ticket_content: String? = null,
    @SerializedName("penalty_ticket_title")
    var penalty_ticket_title: String? = null,
    @SerializedName("allow_use_penalty_ticket")
    var allow_use_penalty_ticket: Boolean? = null,
    @SerializedName("valid_coupon_detail")
    var valid_coupon_detail: Array<com.zensaren.api.ResponseModel.ResponseGetCouponListDataCouponDetailModel>,
    @SerializedName("invalid_coupon_detail")
    var invalid_coupon_detail: Array<com.zensaren.api.ResponseModel.ResponseGetCouponListDataCouponDetailModel>
)
