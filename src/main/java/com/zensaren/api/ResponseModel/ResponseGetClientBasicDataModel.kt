/*
 * Carries the client's cart item count and whether a new push notification is pending, as decoded
 * by Gson.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetClientBasicDataModel(
    @SerializedName("shopping_cart_item_count")
    var shopping_cart_item_count: Int? = null,
    @SerializedName("has_new_push_notification")
    var has_new_push_notification: Boolean? = null
)
