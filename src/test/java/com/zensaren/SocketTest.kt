/*
 * Checks that Home's socket reaches a socket.io server at the URL the zensaren.socket.url property
 * gives and reports its events to a listener. Each test points the property at a free local port,
 * launches the app, chooses the first address to reach Home and gets the socket from it. It then
 * wires the socket through EmitterEvent so that every event key lands in events, connects, and
 * polls with waitUntil. The @After hook clears the property so later tests do not inherit it.
 */
package com.zensaren

import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIOServer
import com.zensaren.api.EmitterEvent
import com.zensaren.interface_.IEmitterListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** Home's socket: a socket.io client for the server the setting names, its events handed to a listener. */
@RunWith(RobolectricTestRunner::class)
class SocketTest {
    /**
     * The listener writes these keys and the test's waitUntil polls them, so the list must
     * tolerate reads and writes from different threads.
     */
    private val events = CopyOnWriteArrayList<String>()
    private val listener = object : IEmitterListener {
        override fun emitterListenerResult(key: String, vararg args: Any) { events.add(key) }
    }
    /**
     * The port is found by binding port 0 and closing the socket at once, so nothing listens there
     * until a test starts its own server.
     */
    private val freePort = ServerSocket(0).use { it.localPort }

    @After
    fun demoUrl() { System.clearProperty("zensaren.socket.url") }

    @Test
    fun homeSocketConnectsToTheServerAndHearsTheServerDisconnect() {
        val server = SocketIOServer(Configuration().apply { hostname = "127.0.0.1"; port = freePort })
        server.start()
        try {
            System.setProperty("zensaren.socket.url", "http://127.0.0.1:$freePort")
            val home = AppDriver.chooseFirstAddress(AppDriver.launch().get())
            val socket = home.initAppSocket()!!
            EmitterEvent().onEmitterEvent(socket, listener)
            socket.connect()
            // Both sides must agree: the client heard connect and the server counts exactly one
            // client.
            assertTrue(AppDriver.waitUntil { "connect" in events && server.allClients.size == 1 })

            // The server drops the client, so the disconnect event comes from the server and not
            // from a client close.
            server.allClients.forEach { it.disconnect() }
            assertTrue(AppDriver.waitUntil { "disconnect" in events && !socket.connected() })
        } finally {
            server.stop()
        }
    }

    @Test
    fun noServerThereGivesConnectError() {
        // No server is started on this port, so the connection attempt must fail.
        System.setProperty("zensaren.socket.url", "http://127.0.0.1:$freePort")
        val home = AppDriver.chooseFirstAddress(AppDriver.launch().get())
        val socket = home.initAppSocket()!!
        EmitterEvent().onEmitterEvent(socket, listener)
        socket.connect()
        assertTrue(AppDriver.waitUntil { "connect_error" in events })
        // Closing stops retries, so no late connect can arrive before the final check.
        socket.close()
        assertTrue("connect" !in events)
    }
}
