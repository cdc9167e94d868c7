/*
 * Order detail payload as Gson maps it: three coordinate pairs held as nullable Doubles
 * (unprefixed, restaurant_ and rider_), driver name and phone, status code and message, estimated
 * time as a string, and the restaurant's name and address. order_detail is the only parameter
 * without a default, so Kotlin callers must pass it; every other parameter defaults to null.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetOrderDetailDataModel(
    @SerializedName("order_prefix_id") var order_prefix_id: String? = null,
    @SerializedName("latitude") var latitude: Double? = null,
    @SerializedName("longitude") var longitude: Double? = null,
    @SerializedName("restaurant_latitude") var restaurant_latitude: Double? = null,
    @SerializedName("restaurant_longitude") var restaurant_longitude: Double? = null,
    @SerializedName("driver_name") var driver_name: String? = null,
    @SerializedName("order_status") var order_status: String ? = null,
    @SerializedName("order_status_msg") var order_status_msg: String ? = null,
    @SerializedName("estimated_time") var estimated_time: String ? = null,
    @SerializedName("driver_tel") var driver_tel: String ? = null,
    @SerializedName("order_detail") var order_detail: Array<ResponseGetOrderDetailDataOrderDetailModel>,
    @SerializedName("rider_latitude") var rider_latitude: Double? = null,
    @SerializedName("rider_longitude") var rider_longitude: Double? = null,
    @SerializedName("restaurant_name") var restaurant_name: String ? = null,
    @SerializedName("restaurant_address") var restaurant_address: String ? = null
)
