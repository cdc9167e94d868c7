/*
 * Gson response for updating receive settings, carrying a success string, a message and data
 * parsed as an address data model.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseUpdateReceiveSettingModel(
    @SerializedName("data") var data: ResponseAddAddressDataModel? = null,
    @SerializedName("success") var success: String? = null,
    @SerializedName("message") var message: String? = null

)
