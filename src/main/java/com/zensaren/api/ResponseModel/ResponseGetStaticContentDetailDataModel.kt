/*
 * Data block of a static-content detail response, wrapping one static_content object.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetStaticContentDetailDataModel (

    @SerializedName("static_content")
    var static_content: ResponseGetStaticContentDetailDataStaticContentModel
)
