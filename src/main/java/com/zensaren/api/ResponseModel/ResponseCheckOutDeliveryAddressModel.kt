package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The delivery address, typed like the addressId, addressLatitude and addressLongitude values the
 * address pages hand to checkout.
 */
class ResponseCheckOutDeliveryAddressModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("full_address")
    var full_address: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null
)
