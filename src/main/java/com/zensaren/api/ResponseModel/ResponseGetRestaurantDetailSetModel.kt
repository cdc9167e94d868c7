package com.zensaren.api.ResponseModel

/**
 * A set in the restaurant detail's menu has the same keys as ResponseRestaurantSetModel.
 */
typealias ResponseGetRestaurantDetailSetModel = ResponseRestaurantSetModel
