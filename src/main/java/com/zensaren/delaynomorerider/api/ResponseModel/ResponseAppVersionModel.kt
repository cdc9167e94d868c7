/*
 * Gson envelope for the app-version response, wrapping the version data with success and message
 * strings, each nullable.
 */
package com.zensaren.delaynomorerider.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseAppVersionModel(
    @SerializedName("data")
    var data: ResponseAppVersionDataModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null
)
