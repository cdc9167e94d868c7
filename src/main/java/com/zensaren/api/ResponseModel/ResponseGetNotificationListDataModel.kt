/*
 * Notification list payload; neither parameter has a default, so Kotlin callers must supply both
 * the list and query_limit.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetNotificationListDataModel(
    @SerializedName("notification_list") var notification_list: Array<ResponseGetNotificationListDataNotificationListModel>,
    @SerializedName("query_limit") var query_limit: Int,

    )
