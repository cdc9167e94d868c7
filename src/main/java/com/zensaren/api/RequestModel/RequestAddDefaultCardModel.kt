/*
 * Carries the payment_method_id of the card to make the default.
 */
package com.zensaren.api.RequestModel

class RequestAddDefaultCardModel (
    var payment_method_id: String
)
