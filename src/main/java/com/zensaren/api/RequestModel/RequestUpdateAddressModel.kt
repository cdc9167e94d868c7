package com.zensaren.api.RequestModel

/**
 * The same text fields as RequestAddAddressModel plus address_id; type_id and the coordinates are
 * not sent.
 */
class RequestUpdateAddressModel (
    var address_id: Int,
    var first_line: String,
    var second_line: String,
    var floor: String,
    var company: String,
    var note: String,
    var other_tag: String,
    var primary: Int
)
