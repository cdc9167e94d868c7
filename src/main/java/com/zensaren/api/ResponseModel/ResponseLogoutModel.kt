/*
 * Wraps a logout reply in the same data, success and message layout as the login wrapper.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseLogoutModel (
    @SerializedName("data")
    var data: ResponseLogoutDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
