/*
 * Summarises the checkout order: delivery detail, the ordered sets, the total price as text, a
 * walker-limit flag, and coupon and penalty detail lines.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, sets has no default, so Kotlin code constructing this must pass an
 * array.
 */
class ResponseCheckOutOrderSummaryModel(
    @SerializedName("delivery_detail")
    var delivery_detail: ResponseCheckOutDeliveryDetailModel? = null,
    @SerializedName("sets")
    var sets: Array<ResponseCheckOutSetsModel>,
    @SerializedName("total_price")
    var total_price: String? = null,
    @SerializedName("over_select_walker_limit")
    var over_select_walker_limit: Boolean? = null,
    @SerializedName("coupon_discount_detail")
    var coupon_discount_detail: ResponseCheckOutCouponDiscountDetailModel? = null,
    @SerializedName("penalty_ticket_detail")
    var penalty_ticket_detail: ResponseCheckOutPenaltyTicketDetailModel? = null
)
