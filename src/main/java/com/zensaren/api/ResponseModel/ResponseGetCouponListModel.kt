/*
 * Wraps the coupon list reply, with data holding a ResponseGetCouponListDataModel beside the
 * success and message strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetCouponListModel(
    @SerializedName("data")
    var data: com.zensaren.api.ResponseModel.ResponseGetCouponListDataModel? = null,
    @SerializedName("success")
    var success: String? = null,
    @SerializedName("message")
    var message: String? = null
)
