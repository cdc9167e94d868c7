/*
 * Static content item whose only mapped field is its value text.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetStaticContentDetailDataStaticContentModel (

    @SerializedName("value")
    var value: String? = null
)
