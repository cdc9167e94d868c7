/*
 * Data block of a static-content list response, holding the array of entries.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetStaticContentListDataModel (

    @SerializedName("static_content")
    var static_content: Array<ResponseGetStaticContentListDataStaticContentModel>
)
