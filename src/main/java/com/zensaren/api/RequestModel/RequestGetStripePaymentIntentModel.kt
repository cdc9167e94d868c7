/*
 * Carries order details and a payment_method_id for requesting a Stripe payment intent.
 */
package com.zensaren.api.RequestModel

class RequestGetStripePaymentIntentModel (
    var need_cutlery: Int,
    var remark: String,
    var delivery_method: Int,
    var address_id: Int,
    var payment_method_id: String
)
