/*
 * Stand-in for WebRTC's old package-private org.webrtc.EglBase14 (EGL 1.4 through android.opengl),
 * which no served package has; EglBaseInteracts builds it. No GL: it keeps the shared context it
 * was given and hands it on as its own.
 */
package org.webrtc;

import android.opengl.EGLContext;
import android.os.Build;

class EglBase14 extends EglBase {

    static class Context extends EglBase.Context {
        private final EGLContext egl14Context;

        Context(EGLContext eglContext) {
            this.egl14Context = eglContext;
        }
    }

    private final Context context;

    /** EGL 1.4 is in the platform from JELLY_BEAN_MR2 (API 18) on. */
    static boolean isEGL14Supported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    EglBase14(Context sharedContext, int[] configAttributes) {
        context = new Context(sharedContext == null ? null : sharedContext.egl14Context);
    }

    @Override
    public Context getEglBaseContext() {
        return context;
    }
}
