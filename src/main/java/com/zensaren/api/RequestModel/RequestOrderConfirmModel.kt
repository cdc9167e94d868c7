/*
 * Carries a Stripe client secret and a set String to confirm an order.
 */
package com.zensaren.api.RequestModel

class RequestOrderConfirmModel(
    var stripe_client_secret: String,
    var set: String
)
