/*
 * Describes one sub-set choice inside a set, with an id, a status and the selected option strings.
 */
package com.zensaren.api.RequestModel

import com.google.gson.annotations.SerializedName

/**
 * options must be given, while id and status default to null.
 */
class AddToCartSubSetModel (options: Array<String>, id: String? = null, status: Int? = null) {
    
    @SerializedName("id")
    var id: String? = id

    @SerializedName("status")
    var status: Int? = status

    @SerializedName("options")
    var options: Array<String> = options

}
