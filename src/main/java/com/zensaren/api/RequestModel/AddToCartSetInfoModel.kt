/*
 * Describes the set chosen for a cart item by its id, its menu_id and its sub-set choices.
 */
package com.zensaren.api.RequestModel

import com.google.gson.annotations.SerializedName

/**
 * sub_set is required and non-null, so a set with no choices takes an empty array.
 */
class AddToCartSetInfoModel (sub_set: Array<AddToCartSubSetModel>, id: String? = null, menu_id: String? = null) {
    
    @SerializedName("id")
    var id: String? = id

    @SerializedName("menu_id")
    var menu_id: String? = menu_id

    @SerializedName("sub_set")
    var sub_set: Array<AddToCartSubSetModel> = sub_set
    
}
