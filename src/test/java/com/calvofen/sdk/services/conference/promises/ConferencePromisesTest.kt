/*
 * Drives conference promises against the test server from AppDriver.server. It uses a Retrofit for
 * the audio-video and out-conference endpoints, a real MediaSDK fed by the recording capturer, and
 * a private EventBus whose events this test collects. Each test joins or builds a
 * ConferenceInformation, runs a promise, and waits for it through outcome. It then checks the
 * settled value, the information's state, the state events in order, and the server's own record
 * through conferences. Before sets up the SDK, the participant id and the media engine; After
 * stops the engine.
 */
package com.calvofen.sdk.services.conference.promises

import android.Manifest
import com.calvofen.CalvofenSDK
import com.calvofen.android.media.CapturerProvider
import com.calvofen.android.media.RecordingCapturer
import com.calvofen.android.media.RecordingListener
import com.calvofen.promise.Promise
import com.calvofen.promise.solve.ThenVoid
import com.calvofen.sdk.events.error.PermissionRefusedEvent
import com.calvofen.sdk.events.error.SubscribeConferenceErrorEvent
import com.calvofen.sdk.events.promises.PromisePermissionRefusedEventException
import com.calvofen.sdk.events.sdk.StopVideoAnswerEvent
import com.calvofen.sdk.events.v2.AudioStateEvent
import com.calvofen.sdk.events.v2.VideoStateEvent
import com.calvofen.sdk.media.MediaSDK
import com.calvofen.sdk.models.Conference
import com.calvofen.sdk.network.endpoints.IRestApiAudioVideo
import com.calvofen.sdk.network.endpoints.IRestApiOutConference
import com.calvofen.sdk.services.ConferenceService
import com.calvofen.sdk.services.MediaDeviceService
import com.calvofen.sdk.services.conference.information.ConferenceInformation
import com.calvofen.sdk.services.conference.information.ConferenceInformationHolder
import com.calvofen.sdk.services.conference.information.ConferenceParticipantType
import com.calvofen.sdk.services.media.MediaState
import com.zensaren.AppDriver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConferencePromisesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val conferences = AppDriver.server.conferences()
    /**
     * A plain Gson Retrofit aimed at the test server's base URL, from which both endpoint
     * interfaces are made.
     */
    private val retrofit = Retrofit.Builder().baseUrl(AppDriver.server.baseUrl()).addConverterFactory(GsonConverterFactory.create()).build()
    private val audioVideo = retrofit.create(IRestApiAudioVideo::class.java)
    private val outConference = retrofit.create(IRestApiOutConference::class.java)
    /**
     * One holder is shared by the test and every promise it builds, so states set here are the
     * ones the promises read.
     */
    private val holder = ConferenceInformationHolder()
    private val service = ConferenceService(app)
    private val capturer = RecordingCapturer()
    /**
     * Synchronized, as promises may post on other threads while the test reads the list.
     */
    private val events: MutableList<Any> = Collections.synchronizedList(mutableListOf())
    private val bus = EventBus()
    private lateinit var media: MediaSDK
    private lateinit var me: String

    @Subscribe
    fun onEvent(event: Any) { events += event }

    @Before
    fun start() {
        // The session's participant id is read only after the SDK is initialized.
        CalvofenSDK.initialize(app)
        me = CalvofenSDK.session().participantId
        media = MediaSDK(app, "default", CapturerProvider(capturer), RecordingListener(), false, true, null)
        bus.register(this)
    }

    @After
    fun stop() = media.stop()

    /** This device in the conference of that alias: the conference from the service, the peer connection made. */
    private fun join(alias: String): ConferenceInformation {
        // The subscribe call must return a body; then a peer connection for this participant is
        // made before the conference becomes current.
        val information = ConferenceInformation(outConference.subscribe(alias).execute().body()!!, ConferenceParticipantType.USER)
        assertTrue(media.createPeerConnection(me, false))
        service.setCurrentConference(information)
        return information
    }

    /** What the promise settles with: its value or its error. */
    private fun <T> outcome(promise: Promise<T>): Any? {
        // Both branches set outcome before counting down, so after await returns the test thread
        // sees that value.
        val done = CountDownLatch(1)
        var outcome: Any? = null
        promise.then(ThenVoid<T> { outcome = it; done.countDown() }).error { outcome = it; done.countDown() }
        // A promise that never settles fails the test after 10 s instead of hanging it.
        assertTrue("the promise did not settle", done.await(10, TimeUnit.SECONDS))
        return outcome
    }

    private fun toggleAudio(information: ConferenceInformation, on: Boolean) =
        ToggleAudioPromise(service, MediaDeviceService(media), audioVideo, information, bus, on, holder).createPromise()

    /**
     * E selects the event type; anything that is not an AudioStateEvent is cast to
     * VideoStateEvent, so E must be one of these two.
     */
    private inline fun <reified E> states() = events.filterIsInstance<E>().map { (it as? AudioStateEvent)?.mediaState ?: (it as VideoStateEvent).mediaState }

    @Test
    fun startedVideoIsStopped() {
        val information = join("stop-video")
        // Local capture, the holder's state and the server are all primed before the stop promise
        // runs.
        media.startVideo()
        holder.setVideoState(information, MediaState.STARTED)
        audioVideo.startMedia(information.conference.id, me, IRestApiAudioVideo.MediaBody(true, false)).execute()

        val stopped = outcome(StopVideoPromise(service, MediaDeviceService(media), audioVideo, information, bus, holder).createPromise())

        assertEquals(true, stopped)
        assertEquals(MediaState.STOPPED, information.videoState)
        // Exactly two video state events, STOPPING then STOPPED.
        assertEquals(listOf(MediaState.STOPPING, MediaState.STOPPED), states<VideoStateEvent>())
        assertTrue(events.any { it is StopVideoAnswerEvent && it.success })
        assertFalse(conferences.video(information.conference.id, me))
        // The capturer went through one start and one stop.
        assertEquals(listOf("initialize", "start 640x480@30", "stop", "dispose"), capturer.calls)
    }

    @Test
    fun audioIsTurnedOnAndOff() {
        // Robolectric grants the microphone permission; the last test shows that, without it, the
        // toggle is refused.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val information = join("toggle-audio")

        assertEquals(true, outcome(toggleAudio(information, true)))
        assertEquals(MediaState.STARTED, information.audioState)
        assertTrue(conferences.audio(information.conference.id, me))

        assertEquals(true, outcome(toggleAudio(information, false)))
        assertEquals(MediaState.STOPPED, information.audioState)
        assertFalse(conferences.audio(information.conference.id, me))
        // Both calls together post four audio states, in this order.
        assertEquals(listOf(MediaState.STARTING, MediaState.STARTED, MediaState.STOPPING, MediaState.STOPPED), states<AudioStateEvent>())
    }

    @Test
    fun audioGoesBackOnAServerErrorAndIsRefusedWithoutTheMicrophone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // a conference the service does not know
        val gone = ConferenceInformation(Conference("conf-gone"), ConferenceParticipantType.USER)
        service.setCurrentConference(gone)
        // The server's 404 settles the promise with an HttpException, and the state falls back to
        // STOPPED.
        assertEquals(404, (outcome(toggleAudio(gone, true)) as HttpException).code())
        assertEquals(MediaState.STOPPED, gone.audioState)
        assertEquals(listOf(MediaState.STARTING, MediaState.STOPPED), states<AudioStateEvent>())

        // a listener sends no audio
        val listening = ConferenceInformation(Conference("conf-gone"), ConferenceParticipantType.LISTENER)
        // A listener gets the value false, not an error.
        assertEquals(false, outcome(toggleAudio(listening, true)))

        // With the permission denied, the promise fails with
        // PromisePermissionRefusedEventException and posts a microphone PermissionRefusedEvent.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(outcome(toggleAudio(gone, true)) is PromisePermissionRefusedEventException)
        assertTrue(events.any { it is PermissionRefusedEvent && it.permission == PermissionRefusedEvent.Permission.MICROPHONE })
        // The list still holds only the two states from the 404 call, so neither the listener call
        // nor the refused call posted an audio state.
        assertEquals(listOf(MediaState.STARTING, MediaState.STOPPED), states<AudioStateEvent>())
    }

    @Test
    fun conferenceEventsAreSubscribedAndUnsubscribed() {
        val devices = MediaDeviceService(media)
        // The server's subscriber count for the alias goes from 1 to 0 across the two calls.
        assertEquals(true, outcome(SubscribeConferenceEventPromiseable(service, devices, outConference, "weekly", bus).createPromise()))
        assertEquals(1, conferences.subscribers("weekly"))
        assertEquals(true, outcome(UnsubscribeConferenceEventPromiseable(service, devices, outConference, "weekly", bus).createPromise()))
        assertEquals(0, conferences.subscribers("weekly"))

        // nothing left to unsubscribe from; and no alias to subscribe to, which is told as an event too
        assertEquals(404, (outcome(UnsubscribeConferenceEventPromiseable(service, devices, outConference, "weekly", bus).createPromise()) as HttpException).code())
        assertEquals(400, (outcome(SubscribeConferenceEventPromiseable(service, devices, outConference, "", bus).createPromise()) as HttpException).code())
        // Only the 400 from subscribe posts a SubscribeConferenceErrorEvent; the 404 from
        // unsubscribe adds none, so the list holds one message.
        assertEquals(listOf("HTTP 400 Bad Request"), events.filterIsInstance<SubscribeConferenceErrorEvent>().map { it.message })
    }
}
