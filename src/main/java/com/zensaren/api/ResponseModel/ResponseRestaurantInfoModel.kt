/*
 * Maps a restaurant's details from JSON: name, address, coordinates, opening and closing hours,
 * rating average and count, delivery time and consumption ranges, banner image and description,
 * plus nested menu and cuisine arrays. Every scalar is nullable with a null default, while menu
 * and cuisines have no default and must be supplied. The companion's convertModel builds this type
 * from a ResponseGetRestaurantDetailRestaurantInfoModel by copying its fields one by one.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseRestaurantInfoModel (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("rate_avg")
    var rate_avg: Int? = null,
    @SerializedName("opening_hour")
    var opening_hour: String? = null,
    @SerializedName("latitude")
    var latitude: Float? = null,
    @SerializedName("delivery_time_max")
    var delivery_time_max: Int? = null,
    @SerializedName("menu")
    var menu: Array<ResponseRestaurantMenuModel>,
    @SerializedName("cuisines")
    var cuisines: Array<ResponseRestaurantCuisinesModel>,
    @SerializedName("rate_count")
    var rate_count: Int? = null,
    @SerializedName("closing_hour")
    var closing_hour: String? = null,
    @SerializedName("consumption_max")
    var consumption_max: Int? = null,
    @SerializedName("delivery_time_min")
    var delivery_time_min: Int? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("consumption_min")
    var consumption_min: Int? = null,
    @SerializedName("banner_image")
    var banner_image: String? = null,
    @SerializedName("desc")
    var desc: String? = null,
    @SerializedName("longitude")
    var longitude: Float? = null) {
    /**
     * Placed in a companion so it is called on the class, as
     * ResponseRestaurantInfoModel.convertModel(source), with no instance needed.
     */
    companion object {
        /**
         * Passes all seventeen source fields positionally, so their order must match this
         * constructor's parameter order. Several neighbours share a type, such as rate_count,
         * consumption_max, delivery_time_min, id and consumption_min, which are all Int?, so a
         * swap would still compile but put values in the wrong fields. The menu and cuisines
         * arrays are handed over as the source returns them, with no copy made here.
         */
        fun convertModel(responseGetRestaurantDetailRestaurantInfoModel: ResponseGetRestaurantDetailRestaurantInfoModel): ResponseRestaurantInfoModel {
            return ResponseRestaurantInfoModel(
                responseGetRestaurantDetailRestaurantInfoModel.name,
                responseGetRestaurantDetailRestaurantInfoModel.address,
                responseGetRestaurantDetailRestaurantInfoModel.rate_avg,
                responseGetRestaurantDetailRestaurantInfoModel.opening_hour,
                responseGetRestaurantDetailRestaurantInfoModel.latitude,
                responseGetRestaurantDetailRestaurantInfoModel.delivery_time_max,
                responseGetRestaurantDetailRestaurantInfoModel.menu,
                responseGetRestaurantDetailRestaurantInfoModel.cuisines,
                responseGetRestaurantDetailRestaurantInfoModel.rate_count,
                responseGetRestaurantDetailRestaurantInfoModel.closing_hour,
                responseGetRestaurantDetailRestaurantInfoModel.consumption_max,
                responseGetRestaurantDetailRestaurantInfoModel.delivery_time_min,
                responseGetRestaurantDetailRestaurantInfoModel.id,
                responseGetRestaurantDetailRestaurantInfoModel.consumption_min,
                responseGetRestaurantDetailRestaurantInfoModel.banner_image,
                responseGetRestaurantDetailRestaurantInfoModel.desc,
                responseGetRestaurantDetailRestaurantInfoModel.longitude)
        }
    }
}
