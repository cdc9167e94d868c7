/*
 * Has the same fields as RequestGetCheckoutModel plus the coupon_id to apply.
 */
package com.zensaren.api.RequestModel

class RequestGetCheckoutWithCouponModel (
    var delivery_method: Int,
    var use_penalty_ticket: Int,
    var coupon_id: Int
)
