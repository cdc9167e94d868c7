/*
 * Describes one explore category by its name, id and icon image, with no_of_place kept as a string
 * rather than a number.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetExploreCategoryListDataExploreCategoryListModel(
    @SerializedName("category_name")
    var category_name: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("no_of_place")
    var no_of_place: String? = null,
    @SerializedName("icon_image")
    var icon_image: String? = null
)
