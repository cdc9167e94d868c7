/*
 * Gson-mapped app-version data: a type string and a download_link, both nullable.
 */
package com.zensaren.delaynomorerider.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseAppVersionDataModel(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("download_link")
    var download_link: String? = null
)
