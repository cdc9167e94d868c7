/*
 * Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper, which no served package has; MediaEngine
 * hands one to each capturer it starts. No GL: it makes no texture; it keeps the EGL context it was
 * created with and, like the real one, runs a thread of the given name until it is disposed.
 */
package org.webrtc;

import android.os.HandlerThread;

public class SurfaceTextureHelper {

    private final HandlerThread thread;
    private final EglBase.Context sharedContext;

    private SurfaceTextureHelper(String threadName, EglBase.Context sharedContext) {
        this.thread = new HandlerThread(threadName);
        this.sharedContext = sharedContext;
        thread.start();
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName, sharedContext);
    }

    public void dispose() {
        thread.quit();
    }
}
