package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * suggested_list stays null, not empty, when the key is absent.
 */
class ResponseGetSuggestLocationListDataModel(
    @SerializedName("suggested_list")
    var suggested_list: Array<ResponseGetSuggestLocationListDataSuggestedListModel>? = null
)
