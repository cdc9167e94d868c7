package com.zensaren.api.RequestModel

/**
 * Only the address id and the primary flag, sent to the same path as RequestUpdateAddressModel.
 */
class RequestUpdateAddressPrimaryModel (
    var address_id: Int,
    var primary: Int
)
