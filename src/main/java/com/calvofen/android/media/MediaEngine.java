/*
 * Exposes a native WebRTC-based media engine through a Java API. The constructor runs native Init
 * on a shared background thread and blocks until it reports; after that, peer connections, SDP and
 * ICE exchange, muting and audio metering are direct calls into native methods. Camera and screen
 * capture are built in Java from a VideoCapturer, a SurfaceTextureHelper on the current EGL
 * context and a native video source handle, and are torn down in reverse order. Native code
 * reports sessions, candidates and streams through the callback methods, which reach subclasses
 * and a StreamListener. stop() stops capture, releases the native engine and frees every video
 * sink renderer.
 */
package com.calvofen.android.media;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.stream.MediaStreamType;
import com.calvofen.android.media.utils.MediaStats;
import com.calvofen.android.media.utils.VideoCapturerBundle;
import com.calvofen.android.media.utils.VideoCapturerProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.webrtc.CapturerObserver;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.EglBaseInteracts;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoDecoderFactory;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.audio.WebRtcOverrideRecordThread;
import org.webrtc.voiceengine.WebRtcAudioManager;

/*
 *
 * THIS IS NOT A SINGLETON
 * PLEASE MAKE SURE YOU KEEP A STRONG REFERENCE TO MEDIAENGINE
 *
 */
public abstract class MediaEngine
{
    @SuppressWarnings({"MissingPermission", "deprecation", "PointlessBooleanExpression"})
    public static final String TAG = "MediaEngine";

    static {
        // Loads the shared C++ runtime first, then the JNI library that backs the native methods
        // below. Failures are only logged, so a missing library shows up later as an
        // UnsatisfiedLinkError on the first native call.
        loadLibrary("c++_shared");
        loadLibrary("MediaEngineJni");
    }
    /**
     * Maps each VideoSink to the native renderer handle made for it. Entries are added by
     * getOrCreateVideoSinkRenderer and freed by unattachMediaStream or cleanVideoSinks.
     */
    private HashMap<VideoSink, Long> videoSinks = new HashMap<>();
    private boolean isMuted = false;
    private HashMap<String, Boolean> muted = new HashMap<>();
    /**
     * This first EGL10 context is replaced as soon as the private constructor calls
     * resetEglContext.
     */
    private EglBase eglBase = EglBaseInteracts.createEgl10(EglBase.CONFIG_PIXEL_BUFFER);
    /**
     * Static, so it is shared by every instance; each constructor overwrites it, and
     * initVideoCapturer passes it to capturers.
     */
    public static Context Context = null;
    private static AtomicBoolean Registered = new AtomicBoolean(false);
    private VideoCapturerProvider videoCapturerProvider;
    private Handler mHandler;
    private VideoCapturer videoCapturer = null;
    /**
     * Native video source for the camera. A value of 0 means no camera source exists; stopVideo
     * resets it to 0.
     */
    private long capturerNativeSource = 0;
    private VideoCapturer screenCapturer = null;
    /**
     * Native source for screen sharing, with the same rule that 0 means none; stopScreenCapturer
     * resets it.
     */
    private long screenNativeSource = 0;
    private SurfaceTextureHelper videoSurfaceTextureHelper = null;
    private SurfaceTextureHelper screenSurfaceTextureHelper = null;
    private static final String VIDEO_CAPTURER_THREAD_NAME = "VideoCapturerThread";
    protected StreamListener mStreamListener;
    /**
     * A single "SDK" HandlerThread, created by the first constructor and reused by later
     * instances; Init and Release are posted to it.
     */
    private static HandlerThread ThreadHandler = null;

    private static void loadLibrary(String libraryName) {
        try {
            System.loadLibrary(libraryName);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        } catch (UnsatisfiedLinkError e) {
            Log.d(TAG, "unsupported device architecture");
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Every public constructor chains here, so the EGL context is in place and onEglBaseRecreated
     * has fired before native Init receives it.
     */
    private MediaEngine()
    {
        resetEglContext();
    }


    public MediaEngine(Context context, String descriptor, VideoCapturerProvider videoCapturerProvider, StreamListener streamListener, boolean startVideo, boolean useMicrophone, AbstractNativeMediaCryptoCallback delegate) throws MediaEngineException {
        this();
        this.videoCapturerProvider = videoCapturerProvider;
        Context = context;

        // The WebRTC audio settings are applied before Init is posted, so the native engine is
        // created with them.
        WebRtcAudioManager.setStereoOutput(true);
        WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(true);
        WebRtcOverrideRecordThread.activateMicrophone(useMicrophone);

        Context = context;

        mStreamListener = streamListener;
        if(ThreadHandler == null) {
            ThreadHandler = new HandlerThread("SDK");
            ThreadHandler.start();
        }
        // Init runs on the SDK thread while the calling thread waits on the latch. The one-element
        // array lets the lambda hand back its boolean result.
        mHandler = new Handler(ThreadHandler.getLooper());
        CountDownLatch latch = new CountDownLatch(1);
        boolean[] initialized = {false};
        mHandler.post(() -> {
            // videoCapturer is still null here, because it is only set later by startVideo.
            initialized[0] = Init(context, descriptor, eglBase.getEglBaseContext(), videoCapturer,
                    new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true),
                    new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()), delegate);
            latch.countDown();
        });

        // waitFor returns after at most five seconds whether or not Init has finished. The flag
        // stays false unless Init returned true, and a false flag makes the constructor throw.
        waitFor(latch);
        if (!initialized[0])
            throw new MediaEngineException("An error occurred during init");

        // Video starts only after a successful Init, because startVideo calls the native
        // StartVideo.
        if (startVideo)
            startVideo();
    }

    private void resetEglContext() {
        try {
            // API 18 (JELLY_BEAN_MR2) and later get an EGL14 context; older devices get EGL10.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
                eglBase = EglBaseInteracts.createEgl14(EglBase.CONFIG_PIXEL_BUFFER);
            else
                eglBase = EglBaseInteracts.createEgl10(EglBase.CONFIG_PIXEL_BUFFER);
        } catch (Exception e) {
            Log.d(TAG, "MediaEngine: error while initializing EGL14. Should not happen, please report");
            e.printStackTrace();
        }

        // Subclasses are told even when creation threw, in which case eglBase still holds the
        // previous context.
        onEglBaseRecreated(eglBase);
    }


    /**
     * Teardown order: the listener is told first, then screen and camera capture are stopped so
     * native sources are gone before Release. Release runs on the SDK thread with the same
     * five-second wait, and sink renderers are freed last.
     */
    public void stop() {
        CountDownLatch latch = new CountDownLatch(1);

        mStreamListener.onShutdown();
        stopScreenCapturer();
        stopVideo();

        mHandler.post(() -> {
            Release();
            latch.countDown();
        });

        waitFor(latch);

        cleanVideoSinks();
    }

    /**
     * Frees every native renderer handle still recorded and empties the map, so handles are not
     * freed twice. Null values are skipped.
     */
    private void cleanVideoSinks() {
        for (Map.Entry<VideoSink, Long> entry : videoSinks.entrySet()) {
            Long value = entry.getValue();
            if(null != value)
                FreeVideoSinkRenderer(value);
        }
        videoSinks.clear();
    }

    public boolean startVideo() {
        return startVideo(null);
    }

    /**
     * Only one screen capture runs at a time. It returns false for a null capturer or when a
     * screen capturer is already active, and true once capture and the native screen share have
     * started.
     */
    public boolean startScreenCapturer(VideoCapturer videoCapturer, int width, int height, int fps) {
        if (videoCapturer == null)
            return false;
        if (this.screenCapturer == null) {
            this.screenCapturer = videoCapturer;

            initVideoCapturer(videoCapturer, true /* isScreenShare */, width, height, fps);

            StartScreenShare(screenNativeSource);

            return true;
        }
        return false;
    }


    /**
     * Does nothing unless a screen capture is active. A failure in stopCapture is printed, and
     * native screen sharing, the capturer and its texture helper are still released. Clearing the
     * fields lets startScreenCapturer run again.
     */
    public void stopScreenCapturer() {
        if (screenCapturer != null) {
            try {
                screenCapturer.stopCapture();
            } catch (Exception e) {
                e.printStackTrace();
            }

            StopScreenShare();
            screenCapturer.dispose();
            screenSurfaceTextureHelper.dispose();
            screenCapturer = null;
            screenNativeSource = 0;
        }
    }


    /**
     * Builds the capture pipeline. A SurfaceTextureHelper on the current EGL context receives
     * frames; CreateVideoSource returns a native source handle; a VideoSource wrapping that handle
     * supplies the CapturerObserver; and the capturer is then initialized and started at the
     * requested size and rate. The isScreenShare flag chooses which helper and native source field
     * are filled.
     */
    private void initVideoCapturer(VideoCapturer videoCapturer, boolean isScreenShare, int width, int height, int fps) {
        EglBase.Context eglBaseContext = this.eglBase.getEglBaseContext();
        SurfaceTextureHelper videoCapturerSurfaceTextureHelper = null;

        try {
            videoCapturerSurfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, eglBaseContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (videoCapturerSurfaceTextureHelper == null) {
            // retry once with a freshly created EGL context
            resetEglContext();
            eglBaseContext = this.eglBase.getEglBaseContext();
            videoCapturerSurfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, eglBaseContext);
        }

        CapturerObserver capturerObserver;

        if (!isScreenShare) {
            videoSurfaceTextureHelper = videoCapturerSurfaceTextureHelper;
            capturerNativeSource = CreateVideoSource(videoCapturerSurfaceTextureHelper, false);
            final VideoSource videoSource = new VideoSource(capturerNativeSource);
            capturerObserver = videoSource.getCapturerObserver();
        } else {
            screenSurfaceTextureHelper = videoCapturerSurfaceTextureHelper;
            screenNativeSource = CreateVideoSource(videoCapturerSurfaceTextureHelper, true);
            final VideoSource videoSource = new VideoSource(screenNativeSource);
            capturerObserver = videoSource.getCapturerObserver();
        }

        // Frames delivered to the observer reach the native source whose handle was stored above.
        videoCapturer.initialize(videoCapturerSurfaceTextureHelper, Context, capturerObserver);
        videoCapturer.startCapture(width, height, fps);
    }

    /**
     * Returns false when a camera capturer already exists. Otherwise it asks the provider for a
     * capturer by id; if the bundle holds none, capturerNativeSource stays 0, StartVideo is
     * skipped, and the method still returns true.
     */
    public boolean startVideo(String id) {
        if (videoCapturer == null)
        {
            VideoCapturerBundle videoCapturerBundle = videoCapturerProvider.createVideoCapturer(id);
            this.videoCapturer = videoCapturerBundle.videoCapturer;
            if(videoCapturer != null)
            {
                initVideoCapturer(videoCapturer, false /* isScreenShare */, videoCapturerBundle.width, videoCapturerBundle.height, videoCapturerBundle.frameRate);
            }
            if (capturerNativeSource != 0) {
                StartVideo(capturerNativeSource);
            }
            return true;
        }
        return false;
    }

    public void startAudio()
    {
        StartAudio();
    }

    public void stopAudio()
    {
        StopAudio();
    }

    /**
     * Returns true only when a camera capturer existed. The provider is told about the disposal
     * before the native video is stopped, and the capturer and its texture helper are disposed
     * afterwards.
     */
    public boolean stopVideo()
    {
        if(videoCapturer != null)
        {
            try {
                videoCapturer.stopCapture();
            } catch (InterruptedException e) {
                // An interrupted stopCapture is logged and teardown continues.
                Log.e(TAG, e.getMessage());
            }
            try {
                videoCapturerProvider.onVideoCapturerDisposed(videoCapturer);
            } catch (Exception e) {
                // the provider's failure must not prevent the capturer from being released
            }
            StopVideo();
            videoCapturer.dispose();
            videoSurfaceTextureHelper.dispose();
            videoCapturer = null;
            capturerNativeSource = 0;
            return true;
        }
        else
            return false;
    }


    /**
     * Attaches only when the stream has a non-empty label and peerId. The sink's renderer is
     * reused if already created, so one sink keeps one native handle across several attaches.
     */
    public boolean attachMediaStream(VideoSink videoSink, MediaStream stream)
    {
        boolean result = false;
        if (stream != null && !TextUtils.isEmpty(stream.label()) && !TextUtils.isEmpty(stream.peerId()))
        {
            long videoSinkWrapped = getOrCreateVideoSinkRenderer(videoSink);

            Log.d(TAG, "attachMediaStream: calling for " + videoSinkWrapped);
            AttachMediaStream(stream.peerId(), stream.label(), videoSinkWrapped);
            result = true;
        } else
            Log.d(TAG, "attachMediaStream: invalid attach := " + stream);
        return result;
    }


    /**
     * Looks up the sink's renderer, creating one if the sink is unknown. With a non-zero handle
     * and a non-null stream, it detaches, frees the handle and drops the map entry. With a null
     * stream, the handle stays in the map until stop frees it.
     */
    public void unattachMediaStream(VideoSink videoSink, MediaStream stream)
    {
        long videoSinkWrapped = getOrCreateVideoSinkRenderer(videoSink);

        Log.d(TAG, "unattachMediaStream: calling for " + videoSinkWrapped);
        if (videoSinkWrapped != 0 && stream != null)
        {
            UnAttachMediaStream(stream.peerId(), stream.label(), videoSinkWrapped);
            FreeVideoSinkRenderer(videoSinkWrapped);
            videoSinks.remove(videoSink);
        }
    }

    public void removePeer(String id)
    {
        Log.d(TAG, "removePeer: trying to remove peer " + id + Looper.myLooper() + " " + Looper.getMainLooper());
        // A null id is ignored; a false result from the native close is only logged.
        if (id != null && !ClosePeerConnection(id))
            Log.w(TAG, String.format("Unable to close peer connection for peer: %s", id));
    }

    public void changePeerGain(String id, float gain) {

    }

    public void changePeerPosition(String id, double distance, double angle) {
        if (!SetPeerPosition(id, distance, angle))
            Log.w(TAG, String.format("Unable to change position for peer: %s", id));
    }

    public void changePeerPosition(String id, double distance, double angle, float gain) {

    }

    /**
     * The per-peer map records the state that isMuted(String) reports; the native call applies it.
     */
    public void mute(String id)
    {
        muted.put(id, true);
        SetMutePeer(id, true);
    }

    public void unMute(String id)
    {
        muted.put(id, false);
        SetMutePeer(id, false);
    }

    /**
     * Reports false for a peer never muted or unmuted, and for a stored null.
     */
    public boolean isMuted(String id)
    {
        if(muted.containsKey(id))
        {
            Boolean bMuted = muted.get(id);
            if(bMuted == null)
                return false;
            return bMuted;
        }
        else
            return false;
    }

    /**
     * The global flag is kept in Java only for isMuted(), and the native SetMute applies it.
     */
    public void mute()
    {
        isMuted = true;
        SetMute(true);
    }

    public void unMute()
    {
        isMuted = false;
        SetMute(false);
    }

    public boolean isMuted()
    {
        return isMuted;
    }

    public int getLocalVuMeter()
    {
        return GetLocalVuMeter();
    }

    public double getPeerVuMeter(String id)
    {
        return GetPeerVuMeter(id);
    }

    public MediaStats getMediaStats(String peerId)
    {
        return GetMediaStats(peerId);
    }

    public boolean createPeerConnection(String peerId, boolean create_data_channel) throws MediaEngineException {
        return CreatePeerConnection(peerId, create_data_channel);
    }

    public boolean createAnswer(String peerId) {
        return CreateAnswer(peerId);
    }

    public String setPeerDescription(String peerId, long delay, String type, String data) {
        return SetPeerDescription(peerId, delay, type, data);
    }

    public boolean setPeerCandidate(String peerId, String mid, int index, String data) {
        return SetPeerCandidate(peerId, mid, index, data);
    }

    public boolean setAudio3D(boolean audio3d) { return SetAudio3D(audio3d); }

    //---------------------------------

    private long getOrCreateVideoSinkRenderer(VideoSink videoSink) {
        // A sink mapped to null returns 0, which unattachMediaStream treats as nothing to free.
        if (videoSinks.containsKey(videoSink)) {
            Long longValue = videoSinks.get(videoSink);
            return null == longValue ? 0 : longValue;
        }
        // Each new sink gets one native renderer handle, recorded so later calls and
        // cleanVideoSinks reuse or free the same handle.
        long nativeVideoSinkWrapper = CreateVideoSinkRenderer(videoSink);
        videoSinks.put(videoSink, nativeVideoSinkWrapper);

        return nativeVideoSinkWrapper;
    }


    //----------------------------------------------------------------------------------------
    //  Native
    //----------------------------------------------------------------------------------------

    private native boolean Init(
            Context context,
            String descriptor,
            EglBase.Context eglContext,
            VideoCapturer videoCapturer,
            VideoEncoderFactory videoEncoderFactory,
            VideoDecoderFactory videoDecoderFactory,
            AbstractNativeMediaCryptoCallback delegate
    );

    public void setCryptoDelegate(AbstractNativeMediaCryptoCallback delegate) {
        SetCryptoDelegate(delegate);
    }

    private native boolean SetCryptoDelegate(AbstractNativeMediaCryptoCallback delegate);

    private native boolean Release();

    public static native String getSDPVersion();

    public static native void setUniquePeer(boolean activate);

    private native boolean CreatePeerConnection(String id, boolean create_data_channel);

    private native boolean CreateAnswer(String peerId);

    private native String SetPeerDescription(String peerId, long delay, String type, String data);

    private native boolean SetPeerCandidate(String peerId, String mid, int index, String data);

    private native boolean SetPeerPosition(String id, double gain, double pan);

    private native boolean ClosePeerConnection(String id);

    private native void AttachMediaStream(String peerId, String label, long videoSinkWrapped);

    private native void UnAttachMediaStream(String peerId, String label, long videoSinkWrapped);

    private native void FreeVideoSinkRenderer(long videoSinkWrapped);

    private native void StartScreenShare(long nativeSource);

    private native void StartVideo(long nativeSource);

    private native long CreateVideoSource(SurfaceTextureHelper videoCaptureSurfaceTextureHelper, boolean isScreencast);

    private native void StopScreenShare();

    private native void StopVideo();

    private native long CreateVideoSinkRenderer(VideoSink videoSink);

    private native void SetMute(boolean mute);
    private native void SetMutePeer(String id, boolean mute);

    private native int GetLocalVuMeter();

    private native double GetPeerVuMeter(String id);

    private native MediaStats GetMediaStats(String peerId);

    private native void StartAudio();
    private native void StopAudio();

    private native boolean SetAudio3D(boolean audio3d);

    //----------------------------------------------------------------------------------------
    //  Callbacks
    //----------------------------------------------------------------------------------------

    public abstract void onSessionCreated(String peerId, String type, String sessionDescription);

    public abstract void onIceCandidateDiscovered(String peerId, SdpCandidate[] sdpCandidates);

    public abstract void onIceGatheringComplete(String peerId);

    /**
     * Wraps the native stream handle for the peer and passes it to the listener.
     */
    public void onStreamAdded(String peerId, long nativeStream) {
        Log.d(TAG, "Java stream added");
        MediaStream stream = new MediaStream(peerId, nativeStream);
        mStreamListener.onStreamAdded(peerId, stream);
    }

    public void onStreamUpdated(String peerId, long nativeStream) {
        Log.d(TAG, "Java stream updated");
        MediaStream stream = new MediaStream(peerId, nativeStream);
        mStreamListener.onStreamUpdated(peerId, stream);
    }

    /**
     * The listener receives only the peer id for removals.
     */
    public void onStreamRemoved(String peerId, long nativeStream) {
        Log.d(TAG, "Java stream removed");
        MediaStream stream = new MediaStream(peerId, nativeStream);
        mStreamListener.onStreamRemoved(peerId);
    }

    /**
     * Screen streams are tagged MediaStreamType.ScreenShare so they can be told apart from camera
     * streams.
     */
    public void onScreenStreamAdded(String peerId, long nativeStream) {
        Log.d(TAG, "Java stream added corresponding to screen");
        MediaStream stream = new MediaStream(peerId, nativeStream, MediaStreamType.ScreenShare);
        mStreamListener.onScreenStreamAdded(peerId, stream);
    }

    public void onScreenStreamRemoved(String peerId, long nativeStream) {
        Log.d(TAG, "Java stream removed corresponding to screen");
        MediaStream stream = new MediaStream(peerId, nativeStream, MediaStreamType.ScreenShare);
        mStreamListener.onScreenStreamRemoved(peerId);
    }


    //-------------------------------------------------------------------

    protected abstract void onEglBaseRecreated(EglBase eglBase);

    /**
     * Returns the current context, which resetEglContext may replace; onEglBaseRecreated reports
     * each replacement.
     */
    public EglBase getEglBase() {
        return eglBase;
    }

    //----------------------------------------------------------------------------------------

    public class VideoSinkWrapper {
        /**
         * Pairs a VideoSink with the native renderer handle that was created for it.
         */
        public long nativeVideoSinkWrapper = 0;
        public VideoSink videoSink = null;

        private VideoSinkWrapper() {
        }

        public VideoSinkWrapper(VideoSink videoSink, long nativeVideoSinkWrapper) {
            this();
            this.videoSink = videoSink;
            this.nativeVideoSinkWrapper = nativeVideoSinkWrapper;
        }
    }


    public interface StreamListener {
        void onStreamAdded(String peerId, MediaStream mediaStream);

        void onStreamUpdated(String peerId, MediaStream mediaStream);

        void onStreamRemoved(String peerId);

        void onScreenStreamAdded(String peerId, MediaStream mediaStream);

        void onScreenStreamRemoved(String peerId);

        void onIceCandidateDiscovered(String peerid, SdpCandidate[] candidates);

        void onShutdown();
    }

    /**
     * Waits at most five seconds. On timeout it simply returns; an interrupt is printed and the
     * method also returns, without restoring the interrupt flag.
     */
    private void waitFor(CountDownLatch latch) {
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
