package com.zensaren.model

//Restaurant Set Meal Detail, Child Item Model
class RestaurantSetMealDetailChildItemModel(
    var childRestaurantSetMealDetailItemOptionId: String,
    var childRestaurantSetMealDetailItemFood: String,
    var childRestaurantSetMealDetailItemExtraPrice : String,
    var childRestaurantSetMealDetailItemIsSelected : Boolean = false
)
