/*
 * Wraps restaurant detail data: the nested restaurant info, an integer status and the
 * restaurant_show Boolean.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Each of the three fields defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
class ResponseGetRestaurantDetailDataModel(
    @SerializedName("restaurant_info")
    var restaurant_info: ResponseGetRestaurantDetailRestaurantInfoModel? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("restaurant_show")
    var restaurant_show: Boolean? = null)
