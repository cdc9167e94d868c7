/*
 * Gson target for the location-and-cuisine response: nullable Parcelable data plus success and
 * message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetLocationAndCuisineListModel(
    @SerializedName("data") var data: ResponseGetLocationAndCuisineListDataModel? = null,
    @SerializedName("success") var success: String ? = null,
    @SerializedName("message") var message: String ? = null
)
