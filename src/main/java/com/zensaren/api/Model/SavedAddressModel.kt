/*
 * Two address text lines plus latitude and longitude, nested inside LoginModel.
 */
package com.zensaren.api.Model

class SavedAddressModel(
    var first_line: String,
    var second_line: String,
    var latitude: Double,
    var longitude: Double
) {

}
