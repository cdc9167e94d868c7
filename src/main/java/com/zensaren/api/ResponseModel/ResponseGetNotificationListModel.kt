/*
 * Gson target for the notification list response: a nullable data payload plus success and message
 * strings.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetNotificationListModel (
    @SerializedName("data") var data: ResponseGetNotificationListDataModel? = null,
    @SerializedName("success") var success: String ? = null,
    @SerializedName("message") var message: String ? = null
)
