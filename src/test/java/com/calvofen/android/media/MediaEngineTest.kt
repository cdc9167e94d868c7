/*
 * Test doubles and a Robolectric test for MediaSDK. RecordingCapturer logs each lifecycle call as
 * a string, CapturerProvider hands out that one capturer at a fixed size, and RecordingListener
 * collects added streams, removed peer ids and the shutdown signal. The first test drives one
 * engine through video start and stop, a peer's stream, sinks, mute and stop, and checks the order
 * of the capturer's calls. The second test expects one of nine engine constructions to throw
 * MediaEngineException, and stops every engine built before it.
 */
package com.calvofen.android.media

import android.content.Context
import com.calvofen.android.media.utils.VideoCapturerBundle
import com.calvofen.android.media.utils.VideoCapturerProvider
import com.calvofen.sdk.media.MediaSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.webrtc.CapturerObserver
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoSink
import java.util.Collections

/** The device's camera, as the app hands it to the engine: records what the engine asks of it. */
class RecordingCapturer : VideoCapturer {
    /**
     * The synchronized lists here and in RecordingListener, and its volatile flag, let the test
     * thread read what other threads wrote.
     */
    val calls: MutableList<String> = Collections.synchronizedList(mutableListOf())
    override fun initialize(helper: SurfaceTextureHelper, context: Context, observer: CapturerObserver) { calls += "initialize" }
    /**
     * Records the requested size, e.g. "start 640x480@30" from the bundle that CapturerProvider
     * returns.
     */
    override fun startCapture(width: Int, height: Int, framerate: Int) { calls += "start ${width}x$height@$framerate" }
    override fun stopCapture() { calls += "stop" }
    override fun dispose() { calls += "dispose" }
}

/** Hands out the capturer at 640x480, 30 fps. */
class CapturerProvider(private val capturer: VideoCapturer) : VideoCapturerProvider {
    /**
     * The id is ignored: every call returns the same capturer.
     */
    override fun createVideoCapturer(id: String?) = VideoCapturerBundle(capturer, 640, 480, 30)
    override fun onVideoCapturerDisposed(videoCapturer: VideoCapturer) {}
}

/** Records what the engine tells about streams. */
class RecordingListener : MediaEngine.StreamListener {
    val added: MutableList<MediaStream> = Collections.synchronizedList(mutableListOf())
    val removed: MutableList<String> = Collections.synchronizedList(mutableListOf())
    @Volatile var shutdown = false
    override fun onStreamAdded(peerId: String, mediaStream: MediaStream) { added += mediaStream }
    override fun onStreamUpdated(peerId: String, mediaStream: MediaStream) {}
    override fun onStreamRemoved(peerId: String) { removed += peerId }
    override fun onScreenStreamAdded(peerId: String, mediaStream: MediaStream) {}
    override fun onScreenStreamRemoved(peerId: String) {}
    override fun onIceCandidateDiscovered(peerid: String, candidates: Array<SdpCandidate>) {}
    override fun onShutdown() { shutdown = true }
}

@RunWith(RobolectricTestRunner::class)
class MediaEngineTest {

    @Test
    fun engineRunsVideoStreamsAndMuteAndStops() {
        val capturer = RecordingCapturer()
        val listener = RecordingListener()
        val engine = MediaSDK(RuntimeEnvironment.getApplication(), "default", CapturerProvider(capturer), listener, false, true, null)

        assertTrue(engine.startVideo())
        // A second start while video runs must return false; the call list below shows it added no
        // second initialize or start.
        assertFalse(engine.startVideo())
        assertTrue(engine.stopVideo())
        // Exactly one full cycle, in this order.
        assertEquals(listOf("initialize", "start 640x480@30", "stop", "dispose"), capturer.calls)
        // Each capture's thread ends when the capture stops.
        assertTrue(engine.startVideo())
        assertTrue(engine.stopVideo())
        // Waits up to 2 s for each thread named VideoCapturerThread and passes when none is left
        // alive; it also passes when no such thread exists.
        assertTrue(Thread.getAllStackTraces().keys.filter { it.name == "VideoCapturerThread" }.onEach { it.join(2000) }.none { it.isAlive })

        // A peer's stream shows once the peer's session is set; it goes to a sink and off it again.
        assertTrue(engine.createPeerConnection("peer-1", false))
        // A null return means the description was accepted; single() then demands exactly one
        // added stream.
        assertNull(engine.setPeerDescription("peer-1", 0, "answer", "v=0\r\n"))
        val stream = listener.added.single()
        assertEquals("peer-1", stream.peerId())
        val sink = object : VideoSink {}
        assertTrue(engine.attachMediaStream(sink, stream))
        engine.unattachMediaStream(sink, stream)
        // Attaching again after unattaching must succeed.
        assertTrue(engine.attachMediaStream(sink, stream))

        engine.mute("peer-1")
        assertTrue(engine.isMuted("peer-1"))
        // Mute is kept per peer: a peer that was never muted reads as unmuted.
        assertFalse(engine.isMuted("peer-2"))
        // The call without a peer id and isMuted() without one are checked as a separate,
        // engine-wide state.
        engine.mute()
        assertTrue(engine.isMuted())
        engine.removePeer("peer-1")
        assertEquals(listOf("peer-1"), listener.removed)

        // Stopping tells the listener, frees the sink's renderer and releases the native engine.
        engine.stop()
        assertTrue(listener.shutdown)
        // Once stopped, the engine throws IllegalStateException on further calls.
        assertThrows(IllegalStateException::class.java) { engine.unMute() }
    }

    @Test
    fun anEngineThatTheNativeSideCannotInitThrows() {
        // The native side holds a few engines at a time; the one past them is refused.
        val engines = mutableListOf<MediaEngine>()
        try {
            // An engine built before the throw is already in engines, so the finally block can
            // stop it.
            assertThrows(MediaEngineException::class.java) {
                repeat(9) { engines += MediaSDK(RuntimeEnvironment.getApplication(), "default", CapturerProvider(RecordingCapturer()), RecordingListener(), false, true, null) }
            }
        } finally {
            // Stops every engine that was built, including on failure, so none is left holding a
            // native slot.
            engines.forEach { it.stop() }
        }
    }
}
