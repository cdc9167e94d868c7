/*
 * One notification as Gson reads it; the status is an Int while id and time stay strings, and all
 * fields default to null.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetNotificationListDataNotificationListModel(
    @SerializedName("notification_status") var notification_status: Int ? = null,
    @SerializedName("notification_title") var notification_title: String? = null,
    @SerializedName("id") var id: String ? = null,
    @SerializedName("time") var time: String ? = null,
    @SerializedName("notification_content") var notification_content: String? = null
)
