/*
 * Runs a local HTTP server as Sentry's store endpoint on a free port and points CalvofenSentry at
 * it through the calvofen.sentry.dsn system property. It then reports one exception and checks the
 * received event's exception value, the sdk tag and the codec extra. After each test, the property
 * is cleared and the server stopped, so neither carries over to other tests.
 */
package com.calvofen.sentry

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.codecs.addVideoCodec
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class CalvofenSentryTest {
    /** Sentry's store endpoint on this machine: it keeps the events that arrive. */
    private val received = LinkedBlockingQueue<JsonObject>()
    /**
     * Port 0 lets the system choose a free port; the test reads it back from endpoint.address.
     */
    private val endpoint = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0).apply {
        createContext("/api/1/store/") { exchange ->
            val body = exchange.requestBody.readBytes()
            // A gzip-encoded body is unpacked before parsing; any other body is parsed as it is.
            val json = if (exchange.requestHeaders.getFirst("Content-Encoding") == "gzip") GZIPInputStream(body.inputStream()).readBytes() else body
            received.add(JsonParser.parseString(String(json)).asJsonObject)
            // A 200 answer with a JSON id, so the client sees the store call succeed.
            val answer = "{\"id\":\"1\"}".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        start()
    }

    @After
    fun stopEndpoint() {
        // Clears the DSN so later tests do not report to a server that is already stopped.
        System.clearProperty("calvofen.sentry.dsn")
        endpoint.stop(0)
    }

    @Test
    fun anExceptionIsReportedWithTheSdkTagAndTheDeviceCodecs() {
        System.setProperty("calvofen.sentry.dsn", "http://public@127.0.0.1:${endpoint.address.port}/1")
        // Registers one encoder, which the event must carry as extra "codec.0" in the form "<name>
        // encoder? true".
        addVideoCodec("OMX.qcom.video.encoder.vp8", true)

        CalvofenSentry(RuntimeEnvironment.getApplication()).onException(IllegalStateException("camera lost"))

        // Waits up to 10 s; on timeout, poll returns null and the assertNotNull below fails with
        // its message.
        val event = received.poll(10, TimeUnit.SECONDS)
        assertNotNull("no event arrived", event)
        assertEquals("camera lost", event.getAsJsonArray("sentry.interfaces.Exception")[0].asJsonObject.get("value").asString)
        assertEquals("2.3.1", event.getAsJsonObject("tags").get("sdk").asString)
        assertEquals("OMX.qcom.video.encoder.vp8 encoder? true", event.getAsJsonObject("extra").get("codec.0").asString)
    }
}
