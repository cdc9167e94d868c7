/*
 * Stand-in for WebRTC's org.webrtc.CapturerObserver, which no served package has: what a capturer
 * reports to. MediaEngine only passes it from a VideoSource to a VideoCapturer.
 */
package org.webrtc;

public interface CapturerObserver {
}
