/*
 * Gson model for one sub-set of a set, holding its options together with the min_options and
 * max_options counts read from JSON.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseRestaurantSetDetailSubsetModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("options") var options: Array<ResponseRestaurantSetDetailOptionsModel>,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("min_options") var min_options: Int? = null,
    @SerializedName("max_options") var max_options: Int? = null
)
