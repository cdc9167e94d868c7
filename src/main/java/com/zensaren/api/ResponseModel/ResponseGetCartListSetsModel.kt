/*
 * Holds one set entry of a cart list as Gson decodes it from JSON, with @SerializedName binding
 * each property to its key and sub_sets nesting ResponseGetCartListSubSetsModel entries beneath
 * the set.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Money values such as price and total_price_per_set stay strings while quantity and id are
 * integers, so any arithmetic needs a conversion first.
 */
class ResponseGetCartListSetsModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("quantity")
    var quantity: Int? = null,
    @SerializedName("total_price_per_set")
    var total_price_per_set: String? = null,
    @SerializedName("price")
    var price: String? = null,
    @SerializedName("remark")
    var remark: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("sub_sets")
    var sub_sets: Array<com.zensaren.api.ResponseModel.ResponseGetCartListSubSetsModel>,
    @SerializedName("name_en")
    var name_en: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("cart_item_id")
    var cart_item_id: String? = null,
    @SerializedName("menu_available")
    var menu_available: Boolean? = null
)
