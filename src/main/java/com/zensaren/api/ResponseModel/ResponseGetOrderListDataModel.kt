/*
 * Splits the order list payload into past orders and pending orders.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models here, these two arrays have no default values and are declared non-null.
 */
class ResponseGetOrderListDataModel(
    @SerializedName("history_order_list")
    var history_order_list: Array<ResponseGetOrderListDataHistoryOrderListModel>,
    @SerializedName("pending_order_list")
    var pending_order_list: Array<ResponseGetOrderListDataPendingOrderListModel>
)
