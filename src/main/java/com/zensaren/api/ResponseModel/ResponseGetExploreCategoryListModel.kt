/*
 * Gson target for the explore category list response: a nullable data payload plus success and
 * message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetExploreCategoryListModel(
    @SerializedName("data") var data: ResponseGetExploreCategoryListDataModel? = null,
    @SerializedName("success") var success: String ? = null,
    @SerializedName("message") var message: String ? = null
)
