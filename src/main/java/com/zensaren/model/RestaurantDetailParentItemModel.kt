/*
 * Pairs a menu section title with its child items and menu id. The list and the id can be read
 * anywhere but only changed together through setChildItemList, which keeps them matched.
 */
package com.zensaren.model

//Restaurant Detail, Parent Item Model
class RestaurantDetailParentItemModel(
    var parentRestaurantDetailItemTitle: String,
    childItemList: List<RestaurantDetailChildItemModel>,
    menuId : Int
) {

    var childItemList: List<RestaurantDetailChildItemModel>
        private set

    var menuId : Int
        private set

    init {
        this.childItemList = childItemList
        this.menuId = menuId
    }

    fun setChildItemList(childItemList: List<RestaurantDetailChildItemModel>, menuId : Int) {
        this.childItemList = childItemList
        this.menuId = menuId
    }

}
