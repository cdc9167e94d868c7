/*
 * Maps the data object of a logout reply, which carries one key, default.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseLogoutDataModel (
    @SerializedName("default")
    var default : String
)
