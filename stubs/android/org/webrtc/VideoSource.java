/*
 * Stand-in for WebRTC's org.webrtc.VideoSource, which no served package has: the Java side of a
 * native video source (a handle from the media engine). Its capturer observer takes no frames,
 * since there is no camera here.
 */
package org.webrtc;

public class VideoSource {

    private final long nativeSource;
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    public VideoSource(long nativeSource) {
        this.nativeSource = nativeSource;
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
