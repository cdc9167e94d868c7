package com.zensaren.api.RequestModel

/**
 * cart_item_id is the String id from the cart list, echoed back; quantity is the new total.
 */
class RequestUpdateShoppingCartQuantityModel (
    var cart_item_id: String,
    var quantity: Int
)
