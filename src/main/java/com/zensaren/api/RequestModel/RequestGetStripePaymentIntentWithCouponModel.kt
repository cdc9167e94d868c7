/*
 * Has the same fields as RequestGetStripePaymentIntentModel, with coupon_id added as the last
 * constructor parameter.
 */
package com.zensaren.api.RequestModel

class RequestGetStripePaymentIntentWithCouponModel (
    var need_cutlery: Int,
    var remark: String,
    var delivery_method: Int,
    var address_id: Int,
    var payment_method_id: String,
    var coupon_id: Int
)
