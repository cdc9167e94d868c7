/*
 * Holds the penalty ticket attached to a past order.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The amount arrives twice, once as a Double in penalty_ticket_amount and again as preformatted
 * text in penalty_ticket_amount_display.
 */
class ResponseGetOrderListDataHistoryOrderListPenaltyTicketInfoModel(
    @SerializedName("penalty_ticket_title")
    var penalty_ticket_title: String? = null,
    @SerializedName("penalty_ticket_amount")
    var penalty_ticket_amount: Double? = null,
    @SerializedName("penalty_ticket_amount_display")
    var penalty_ticket_amount_display: String? = null
)
