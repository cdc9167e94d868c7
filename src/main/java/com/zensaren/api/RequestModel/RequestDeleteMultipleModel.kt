/*
 * Carries the cart item ids to delete, packed into one String.
 */
package com.zensaren.api.RequestModel

class RequestDeleteMultipleModel (
   var cart_item_ids: String
)
