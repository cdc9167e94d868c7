/*
 * Holds the data object of a login reply as Gson maps it; each field is nullable and defaults to
 * null, so a key missing from the JSON leaves that field null.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseLoginDataModel(
    @SerializedName("access_token")
    var access_token: String? = null,
    @SerializedName("restaurant")
    var restaurant: String? = null,
    @SerializedName("server_date")
    var server_date: String? = null,
    @SerializedName("token_type")
    var token_type: String? = null,
    @SerializedName("expires_in")
    var expires_in: String? = null,
    @SerializedName("username")
    var username : String? = null,
    @SerializedName("address")
    var address : String? = null,
    @SerializedName("email_verify")
    var email_verify : Boolean? = null
)
