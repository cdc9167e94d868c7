/*
 * Carries every field of an address to add, including coordinates as Doubles and a primary flag as
 * an Int.
 */
package com.zensaren.api.RequestModel

class RequestAddAddressModel (
    var type_id: Int,
    var first_line: String,
    var second_line: String,
    var floor: String,
    var company: String,
    var note: String,
    var other_tag: String,
    var latitude: Double,
    var longitude: Double,
    var primary: Int
)
