/*
 * Gson response for a language update: a success string, an untyped data payload and a message.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

data class ResponseUpdateLangModel(

    @SerializedName("success") var success: String? = null,

    @SerializedName("data") var data: Any? = null,

    @SerializedName("message") var message: String? = null

)
