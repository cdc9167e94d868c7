/*
 * Carries order details for a penalty-ticket confirmation, with no payment method field.
 */
package com.zensaren.api.RequestModel

class RequestOrderConfirmPenaltyTicketModel (
    var need_cutlery: Int,
    var remark: String,
    var delivery_method: Int,
    var address_id: Int
)
