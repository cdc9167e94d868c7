package com.zensaren.model

//Restaurant Detail, Child Item Model
class RestaurantDetailChildItemModel(
    var childRestaurantDetailItemId: String,
    var childRestaurantDetailItemMealName: String,
    var childRestaurantDetailItemPriceRange: String,
    var childRestaurantDetailItemCurrentCount : Int,
    var childRestaurantDetailItemMenuId : Int
)
