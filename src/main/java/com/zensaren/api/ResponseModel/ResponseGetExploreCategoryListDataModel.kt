/*
 * Wraps the explore_category_list array of category entries, which is nullable and defaults to
 * null.
 */
package com.zensaren.api.ResponseModel

import com.google.gson.annotations.SerializedName

class ResponseGetExploreCategoryListDataModel(
    @SerializedName("explore_category_list")
    var explore_category_list: Array<com.zensaren.api.ResponseModel.ResponseGetExploreCategoryListDataExploreCategoryListModel>? = null
)
