/*
 * Wraps the client basic reply, with data holding a ResponseGetClientBasicDataModel and success
 * kept as a string rather than a boolean.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetClientBasicModel(
    @SerializedName("data")
    var data: com.zensaren.api.ResponseModel.ResponseGetClientBasicDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
