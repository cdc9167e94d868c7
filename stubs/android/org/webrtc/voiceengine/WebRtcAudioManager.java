/*
 * Stand-in for WebRTC's legacy org.webrtc.voiceengine.WebRtcAudioManager, which no served package
 * has: the process-wide audio settings MediaEngine sets before the native engine starts.
 */
package org.webrtc.voiceengine;

public class WebRtcAudioManager {

    private static boolean useStereoOutput = false;
    private static boolean blacklistDeviceForOpenSLESUsage = false;

    public static synchronized void setStereoOutput(boolean enable) {
        useStereoOutput = enable;
    }

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }
}
