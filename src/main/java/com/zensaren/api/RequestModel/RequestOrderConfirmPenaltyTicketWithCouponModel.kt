/*
 * Has the same fields as RequestOrderConfirmPenaltyTicketModel, but coupon_id comes first in the
 * constructor.
 */
package com.zensaren.api.RequestModel

class RequestOrderConfirmPenaltyTicketWithCouponModel (
    var coupon_id: Int,
    var need_cutlery: Int,
    var remark: String,
    var delivery_method: Int,
    var address_id: Int
)
