/*
 * Stand-in for WebRTC's org.webrtc.VideoSink interface, which no served package has: a view or
 * renderer that MediaEngine attaches streams to. MediaEngine only keys its native renderers by it.
 */
package org.webrtc;

public interface VideoSink {
}
