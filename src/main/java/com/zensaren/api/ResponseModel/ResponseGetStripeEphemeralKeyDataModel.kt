/*
 * Ephemeral key payload typed Any, so Gson keeps whatever JSON value arrives.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetStripeEphemeralKeyDataModel (

    @SerializedName("ephemeral_key")
    var ephemeral_key: Any? = null
)
