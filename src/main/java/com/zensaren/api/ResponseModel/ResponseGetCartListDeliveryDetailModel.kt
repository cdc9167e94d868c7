package com.zensaren.api.ResponseModel

/**
 * The cart list's delivery detail has the same keys as checkout's.
 */
typealias ResponseGetCartListDeliveryDetailModel = ResponseCheckOutDeliveryDetailModel
