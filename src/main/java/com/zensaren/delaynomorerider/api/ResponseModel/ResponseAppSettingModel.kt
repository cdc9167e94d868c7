/*
 * Gson envelope for the app-setting response: nested data plus success and message strings, each
 * null when missing from the JSON.
 */
package com.zensaren.delaynomorerider.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseAppSettingModel(
    @SerializedName("data")
    var data: ResponseAppSettingDataModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null
)
