/*
 * Carries the numeric id of the address that should be deleted.
 */
package com.zensaren.api.RequestModel

class RequestDeleteAddressModel (
    var address_id: Int
)
