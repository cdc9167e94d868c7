/*
 * Carries a pending order's coupon code and discount, both as strings just as the JSON sends them.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetOrderListDataPendingOrderListCouponInfoModel(
    @SerializedName("coupon_discount")
    var coupon_discount: String? = null,
    @SerializedName("coupon_code")
    var coupon_code: String? = null
)
