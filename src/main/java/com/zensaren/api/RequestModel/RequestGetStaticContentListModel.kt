/*
 * Carries a content key and a type, which defaults to "customer", for static content requests.
 */
package com.zensaren.api.RequestModel

class RequestGetStaticContentListModel(key: String, type: String = "customer") {

    var key: String = ""

    var type: String = "customer"

    init {
        this.key = key
        this.type = type
    }

}
