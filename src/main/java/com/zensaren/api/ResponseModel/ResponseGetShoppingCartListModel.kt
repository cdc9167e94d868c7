/*
 * Top-level envelope for a cart-list response, holding the cart payload in data beside the
 * success, message and debug_msg strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetShoppingCartListModel (

    @SerializedName("data")
    var data: ResponseGetCartListModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("debug_msg")
    var debug_msg: String? = null
)
