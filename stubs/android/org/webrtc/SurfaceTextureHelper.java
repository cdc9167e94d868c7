/*
 * Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper, which no served package has; MediaEngine
 * hands one to each capturer it starts. No GL: it makes no texture and no thread, and only keeps
 * its thread name and the EGL context it was created with.
 */
package org.webrtc;

public class SurfaceTextureHelper {

    private final String threadName;
    private final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.threadName = threadName;
        this.sharedContext = sharedContext;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }
}
