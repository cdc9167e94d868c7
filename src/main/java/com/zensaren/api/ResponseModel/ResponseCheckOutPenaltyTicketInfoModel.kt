/*
 * Holds only the penalty ticket name for checkout info.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutPenaltyTicketInfoModel(
    @SerializedName("penalty_ticket_name")
    var penalty_ticket_name: String? = null
)
