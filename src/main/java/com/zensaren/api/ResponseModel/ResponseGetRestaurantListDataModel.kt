/*
 * Gson target for the data part of a restaurant list response: the restaurants array, the query
 * limit and the result count, all nullable.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantListDataModel(
    @SerializedName("restaurants")
    var restaurants: Array<ResponseGetRestaurantListRestaurantsModel>? = null,
    @SerializedName("query_limit")
    var query_limit: Int? = null,
    @SerializedName("result_count")
    var result_count: Int? = null
)
