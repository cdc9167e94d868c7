/*
 * Holds the top-level reply to an order list request: a data payload plus success and message
 * fields.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * success is a String rather than a Boolean, so it must be compared as text.
 */
class ResponseGetOrderListModel(
    @SerializedName("data")
    var data: ResponseGetOrderListDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
