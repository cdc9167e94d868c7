/*
 * Holds one parent group of a restaurant set meal detail: subset id, category, select, min and max
 * counts kept as strings, a selected count starting at zero, and its child items.
 */
package com.zensaren.model

class RestaurantSetMealDetailParentItemModel(
    //this is id of restaurant setmeal subset
    var parentRestaurantSetMealDetailSubSetId: String,
    var parentRestaurantSetMealDetailItemCategory: String,
    var parentRestaurantSetMealDetailItemSelectNo: String,
    var parentRestaurantSetMealDetailItemMinNumber: String,
    var parentRestaurantSetMealDetailItemMaxNumber: String,
    var parentRestaurantSetMealDetailItemCurrentSelected: Int = 0,
    var childItemList: List<RestaurantSetMealDetailChildItemModel>
) {

}
