package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

/**
 * The profile sits one level down, under user_info.
 */
class ResponseGetUserProfileDataModel(
    @SerializedName("user_info")
    var user_info: ResponseGetUserProfileDataUserInfoModel? = null
)
