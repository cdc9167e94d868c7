/*
 * Holds a penalty ticket line for checkout, its name and its amount, kept as text.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutPenaltyTicketDetailModel(
    @SerializedName("penalty_ticket_name")
    var penalty_ticket_name: String? = null,
    @SerializedName("penalty_ticket_amount")
    var penalty_ticket_amount: String? = null
)
