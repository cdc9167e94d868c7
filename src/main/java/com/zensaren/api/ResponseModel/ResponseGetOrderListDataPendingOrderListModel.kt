/*
 * Describes one pending order, with the same fields as a past order entry except that
 * remain_minutes takes the place of order_status.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * remain_minutes is text rather than a number, and coupon_info and penalty_ticket_info use the
 * pending-order types, which cannot be assigned to the past-order fields.
 */
class ResponseGetOrderListDataPendingOrderListModel(
    @SerializedName("remain_minutes")
    var remain_minutes: String? = null,
    @SerializedName("order_status_msg")
    var order_status_msg: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("date_string")
    var date_string: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("restaurant_name")
    var restaurant_name: String? = null,
    @SerializedName("coupon_info")
    var coupon_info: ResponseGetOrderListDataPendingOrderListCouponInfoModel? = null,
    @SerializedName("penalty_ticket_info")
    var penalty_ticket_info: ResponseGetOrderListDataPendingOrderListPenaltyTicketInfoModel? = null
)
