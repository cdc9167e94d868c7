package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * id and the coordinates are kept as text ("12" or "12.0") and converted with toDouble() where
 * they are used.
 */
class ResponseAddAddressDataModel(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("full_address")
    var full_address: String? = null,
    @SerializedName("latitude")
    var latitude: String? = null,
    @SerializedName("longitude")
    var longitude: String? = null
)
