/*
 * Gson-mapped app-setting data holding time_of_refresh_api as a nullable string.
 */
package com.zensaren.delaynomorerider.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseAppSettingDataModel(
    @SerializedName("time_of_refresh_api")
    var time_of_refresh_api : String? = null
)
