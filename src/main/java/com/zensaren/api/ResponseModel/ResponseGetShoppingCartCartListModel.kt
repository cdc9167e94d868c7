/*
 * Cart contents parsed by Gson: delivery details, the array of sets in the cart, and the total and
 * original prices, which arrive as strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetShoppingCartCartListModel (

    @SerializedName("delivery_detail")
    var delivery_detail: ResponseGetCartListDeliveryDetailModel? = null,

    @SerializedName("sets")
    var sets: Array<ResponseGetCartListSetsModel>,

    @SerializedName("total_price")
    var total_price: String? = null,

    @SerializedName("original_price")
    var original_price: String? = null
)
