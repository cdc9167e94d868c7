/*
 * One entry of an order's order_detail array: set name, price and id, all kept as nullable
 * strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetOrderDetailDataOrderDetailModel(
    @SerializedName("set_name") var set_name: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("id") var id: String? = null
)
