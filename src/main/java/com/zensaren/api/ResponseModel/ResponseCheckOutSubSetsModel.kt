/*
 * Describes one sub-set of a set: its name, id, options array and integer min_options and
 * max_options values.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseCheckOutSubSetsModel(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("options")
    var options: Array<ResponseCheckOutOptionsModel>,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("min_options")
    var min_options: Int? = null,
    @SerializedName("max_options")
    var max_options: Int? = null
)
