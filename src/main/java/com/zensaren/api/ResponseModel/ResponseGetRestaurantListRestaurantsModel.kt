/*
 * Holds one restaurant entry that Gson fills from JSON, with each property bound to the key named
 * in its SerializedName annotation, and joins its cuisine names into a single comma-separated
 * line.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetRestaurantListRestaurantsModel (

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("consumption_max")
    var consumption_max: Int? = null,

    @SerializedName("desc")
    var desc: String? = null,

    @SerializedName("delivery_time_min")
    var delivery_time_min: Int? = null,

    @SerializedName("attributes")
    var attributes: Array<ResponseRestaurantAttributesModel>,

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("banner_image")
    var banner_image: String? = null,

    @SerializedName("consumption_min")
    var consumption_min: Int? = null,

    @SerializedName("delivery_time_max")
    var delivery_time_max: Int? = null,

    @SerializedName("cuisines")
    var cuisines: Array<ResponseRestaurantCuisinesModel>,

    @SerializedName("result_count")
    var result_count: Int? = null,

    @SerializedName("restaurant_show")
    var restaurant_show: Boolean? = null) {

    /**
     * Walks cuisines in array order and puts ", " before every name except the first, so the names
     * A, B and C give "A, B, C", and an empty array gives "".
     */
    fun printFullCuisinesList(): String {

        var fullList = ""
        // This turns off after the first item, so no separator ever leads the string.
        var isFirstItem = true

        for (item in cuisines) {
            if (isFirstItem) {
                fullList += "${item.name}"
                isFirstItem = false
            }
            else {
                fullList += ", ${item.name}"
            }
        }

        return fullList
    }
}
