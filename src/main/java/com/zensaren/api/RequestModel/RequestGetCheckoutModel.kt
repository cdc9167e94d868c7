/*
 * Carries the delivery method and penalty-ticket flag, both as Ints, for checkout.
 */
package com.zensaren.api.RequestModel

class RequestGetCheckoutModel (
    var delivery_method: Int,
    var use_penalty_ticket: Int
)
