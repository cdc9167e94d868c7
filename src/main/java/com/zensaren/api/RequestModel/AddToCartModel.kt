/*
 * Request body for adding an item to the cart, with a nested set and its sub-sets.
 */
package com.zensaren.api.RequestModel

import com.google.gson.annotations.SerializedName

/**
 * Every argument defaults to null and only seeds the mutable property of the same name, so an
 * empty instance can be filled in later.
 */
class AddToCartModel(
    set_info: AddToCartSetInfoModel? = null,
    quantity: Int? = null,
    restaurant_id: Int? = null,
    remark: String? = null
) {
    
    @SerializedName("set_info")
    var set_info: AddToCartSetInfoModel? = set_info

    @SerializedName("quantity")
    var quantity: Int? = quantity

    @SerializedName("restaurant_id")
    var restaurant_id: Int? = restaurant_id

    @SerializedName("remark")
    var remark: String? = remark
    
}
