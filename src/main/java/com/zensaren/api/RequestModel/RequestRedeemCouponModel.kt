package com.zensaren.api.RequestModel

/**
 * The coupon code is sent as typed, as a String.
 */
class RequestRedeemCouponModel (
    var coupon_code: String
)
