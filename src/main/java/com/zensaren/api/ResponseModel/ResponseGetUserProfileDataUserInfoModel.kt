package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The three settings are numbers; 1 means on, anything else off.
 */
class ResponseGetUserProfileDataUserInfoModel(
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("username")
    var username: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("receive_promote_info")
    var receive_promote_info: Int? = null,
    @SerializedName("open_email_notification")
    var open_email_notification: Int? = null,
    @SerializedName("open_push_notification")
    var open_push_notification: Int? = null
)
