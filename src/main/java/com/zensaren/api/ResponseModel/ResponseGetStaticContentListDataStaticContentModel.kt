/*
 * One static-content list entry, pairing a numeric id with its display name.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetStaticContentListDataStaticContentModel (

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("display_name")
    var display_name: String? = null
)
