/*
 * Describes one past order in the order list: its status and status message, price, date text, id,
 * restaurant name, and optional nested coupon and penalty ticket details.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON leaves that field null; price and
 * date_string stay text rather than numbers or dates.
 */
class ResponseGetOrderListDataHistoryOrderListModel(
    @SerializedName("order_status")
    var order_status: String? = null,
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
    var coupon_info: ResponseGetOrderListDataHistoryOrderListCouponInfoModel? = null,
    @SerializedName("penalty_ticket_info")
    var penalty_ticket_info: ResponseGetOrderListDataHistoryOrderListPenaltyTicketInfoModel? = null)
