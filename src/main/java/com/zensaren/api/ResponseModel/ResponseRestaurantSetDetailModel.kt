/*
 * Gson model for a set item: its name, price, sold-out flag, status, description and image, plus
 * the sub-sets it is made of, each taken from the matching JSON key.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseRestaurantSetDetailModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("sub_set") var sub_set: Array<ResponseRestaurantSetDetailSubsetModel>,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("is_sold_out") var is_sold_out: String? = null,
    @SerializedName("desc") var desc: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("image") var image: String? = null

)
