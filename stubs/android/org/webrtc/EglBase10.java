/*
 * Stand-in for WebRTC's old package-private org.webrtc.EglBase10 (EGL 1.0 through
 * javax.microedition.khronos.egl), which no served package has; EglBaseInteracts builds it.
 * No GL: it keeps the shared context it was given and hands it on as its own.
 */
package org.webrtc;

import javax.microedition.khronos.egl.EGLContext;

class EglBase10 extends EglBase {

    static class Context extends EglBase.Context {
        private final EGLContext eglContext;

        Context(EGLContext eglContext) {
            this.eglContext = eglContext;
        }
    }

    private final Context context;

    EglBase10(Context sharedContext, int[] configAttributes) {
        context = new Context(sharedContext == null ? null : sharedContext.eglContext);
    }

    @Override
    public Context getEglBaseContext() {
        return context;
    }
}
