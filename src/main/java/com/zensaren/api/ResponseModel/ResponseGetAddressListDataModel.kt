package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * query_limit is the page size; a page with fewer addresses is the last one.
 */
class ResponseGetAddressListDataModel(
    @SerializedName("addresses")
    var addresses: Array<ResponseGetAddressListDataAddressesModel>? = null,
    @SerializedName("query_limit")
    var query_limit: Int? = null
)
