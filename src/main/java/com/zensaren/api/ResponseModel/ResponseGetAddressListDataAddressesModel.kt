package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * One saved address. icon_tag is 1 current, 2 home, 3 partner, 4 work, 5 other; is_selected is 1
 * for the primary address.
 */
class ResponseGetAddressListDataAddressesModel(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("icon_tag")
    var icon_tag: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("full_address")
    var full_address: String? = null,
    @SerializedName("first_line")
    var first_line: String? = null,
    @SerializedName("second_line")
    var second_line: String? = null,
    @SerializedName("latitude")
    var latitude: Double? = null,
    @SerializedName("longitude")
    var longitude: Double? = null,
    @SerializedName("floor")
    var floor: String? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("note")
    var note: String? = null,
    @SerializedName("other_tag")
    var other_tag: String? = null,
    @SerializedName("is_selected")
    var is_selected: Int? = null
)
