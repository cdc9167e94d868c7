/*
 * Stand-in for WebRTC's org.webrtc.VideoCapturer interface, which no served package has: the
 * camera or screen capturer that the app hands to MediaEngine (the members MediaEngine calls).
 */
package org.webrtc;

import android.content.Context;

public interface VideoCapturer {

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext, CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
