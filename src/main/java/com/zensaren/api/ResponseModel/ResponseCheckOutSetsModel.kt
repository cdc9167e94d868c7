/*
 * Describes one ordered set: name, description, remark, id, quantity and prices, plus its
 * sub-sets; only id is numeric, and the others are text.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * sub_sets has no default, so Kotlin code constructing a set must pass an array.
 */
class ResponseCheckOutSetsModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("quantity")
    var quantity: String? = null,
    @SerializedName("total_price_per_set")
    var total_price_per_set: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("sub_sets")
    var sub_sets: Array<ResponseCheckOutSubSetsModel>,
    @SerializedName("desc")
    var desc: String? = null
)
