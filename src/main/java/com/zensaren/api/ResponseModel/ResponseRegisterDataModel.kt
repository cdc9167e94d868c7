/*
 * Maps a register reply's data object, whose user key holds a string array.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseRegisterDataModel (
    @SerializedName("user")
    var user: Array<String>
)
