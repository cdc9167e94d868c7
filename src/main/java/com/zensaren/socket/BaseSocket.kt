package com.zensaren.socket

import io.socket.client.IO
import io.socket.client.Socket

/**
 * Holds one socket.io client for the URL its Builder names; the socket connects when asked to.
 */
open class BaseSocket(builder: Builder) {
    var mSocket: Socket? = IO.socket(builder.url)

    class Builder(val url: String)
}
