/*
 * Stand-in for org.webrtc.audio.WebRtcOverrideRecordThread, a vendor addition to WebRTC that no
 * served package has: whether the engine's audio recording may use the microphone. MediaEngine
 * sets it before the native engine starts.
 */
package org.webrtc.audio;

public class WebRtcOverrideRecordThread {

    private static boolean microphoneActive = true;

    public static synchronized void activateMicrophone(boolean activate) {
        microphoneActive = activate;
    }
}
