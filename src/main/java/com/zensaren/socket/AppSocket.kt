/*
 * Keeps one shared AppSocket built from a BaseSocket.Builder and exposes its socket.
 */
package com.zensaren.socket

import io.socket.client.Socket

class AppSocket private constructor(builder: BaseSocket.Builder) : BaseSocket(builder) {
    companion object {

        @Volatile
        private var instance: AppSocket? = null

        fun getInstance(): AppSocket {
            return instance ?: throw NullPointerException("must first call the build() method")
        }

        fun init(builder: BaseSocket.Builder): Socket {
            // The init block records this instance before mSocket is checked, so getInstance
            // returns it even when this call throws.
            return AppSocket(builder).mSocket ?: throw NullPointerException("socket is not initialized")
        }

    }

    init {
        // Singleton
        instance = this
    }
}
