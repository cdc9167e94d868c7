/*
 * Subclasses the native media engine to react to its callbacks. Discovered ICE candidates go on to
 * the stream listener, while a created session, finished gathering and a recreated EGL base are
 * only logged. The constructor passes every argument unchanged to MediaEngine, and
 * MediaEngineException from there reaches the caller.
 */
package com.calvofen.sdk.media;

import android.content.Context;
import android.util.Log;

import com.calvofen.android.media.MediaEngine;
import com.calvofen.android.media.MediaEngineException;
import com.calvofen.android.media.SdpCandidate;
import com.calvofen.android.media.crypto.AbstractNativeMediaCryptoCallback;
import com.calvofen.android.media.utils.VideoCapturerProvider;

import org.webrtc.EglBase;

/**
 * The SDK's media engine.
 */
public class MediaSDK extends MediaEngine {

    private static final String TAG = MediaSDK.class.getSimpleName();

    public MediaSDK(Context context, String descriptor, VideoCapturerProvider videoCapturerProvider, StreamListener streamListener, boolean startVideo, boolean useMicrophone, AbstractNativeMediaCryptoCallback delegate) throws MediaEngineException {
        super(context, descriptor, videoCapturerProvider, streamListener, startVideo, useMicrophone, delegate);
    }

    @Override
    public void onSessionCreated(String peerId, String type, String sessionDescription) {
        // Only the peer and description type are logged; the session description itself is dropped
        // here.
        Log.d(TAG, "onSessionCreated: " + peerId + " " + type);
    }

    @Override
    public void onIceCandidateDiscovered(String peerId, SdpCandidate[] sdpCandidates) {
        // The candidates are handed on as the engine gave them, with no filtering or copy.
        mStreamListener.onIceCandidateDiscovered(peerId, sdpCandidates);
    }

    @Override
    public void onIceGatheringComplete(String peerId) {
        Log.d(TAG, "onIceGatheringComplete: " + peerId);
    }

    @Override
    protected void onEglBaseRecreated(EglBase eglBase) {
        Log.d(TAG, "onEglBaseRecreated: " + eglBase);
    }
}
