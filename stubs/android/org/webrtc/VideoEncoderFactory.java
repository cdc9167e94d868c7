/*
 * Stand-in for WebRTC's org.webrtc.VideoEncoderFactory interface, which no served package has;
 * MediaEngine only hands one to the native engine's Init.
 */
package org.webrtc;

public interface VideoEncoderFactory {
}
