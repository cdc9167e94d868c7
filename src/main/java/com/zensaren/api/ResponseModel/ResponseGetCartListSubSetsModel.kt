/*
 * Describes one sub-set inside a cart set, holding its options array and the min_options and
 * max_options counts sent with it.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The JSON key name is read into name_zh.
 */
class ResponseGetCartListSubSetsModel(
    @SerializedName("name")
    var name_zh: String? = null,
    @SerializedName("options")
    var options: Array<com.zensaren.api.ResponseModel.ResponseGetCartListOptionsModel>,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("min_options")
    var min_options: Int? = null,
    @SerializedName("max_options")
    var max_options: Int? = null
)
