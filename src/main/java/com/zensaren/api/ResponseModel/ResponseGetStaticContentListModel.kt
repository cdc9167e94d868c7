/*
 * Data-class envelope for a static-content list response: the entries under data, plus success and
 * message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseGetStaticContentListModel(

    @SerializedName("data")
    var data: ResponseGetStaticContentListDataModel? = null,

    @SerializedName("success")
    var success: String? = null,

    @SerializedName("message")
    var message: String? = null) {
}
