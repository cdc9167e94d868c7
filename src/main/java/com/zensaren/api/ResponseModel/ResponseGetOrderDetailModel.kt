/*
 * Holds the top-level reply to an order detail request: a nested data object plus success and
 * message fields.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * success is a String rather than a Boolean, so it must be compared as text.
 */
class ResponseGetOrderDetailModel(
    @SerializedName("data")
    var data: ResponseGetOrderDetailDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null)
