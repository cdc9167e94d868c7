/*
 * Stand-in for WebRTC's org.webrtc.EglBase in its old shape (an abstract class, with the concrete
 * EglBase10 and EglBase14 beside it), which no served package has. Written from its callers
 * (MediaEngine, EglBaseInteracts). It makes no EGL display, context or surface: there is no GL
 * here; the context it hands out only carries the shared context it was given.
 */
package org.webrtc;

public abstract class EglBase {

    public static class Context {
    }

    public static final int[] CONFIG_PLAIN = {};
    public static final int[] CONFIG_PIXEL_BUFFER = {};

    public abstract Context getEglBaseContext();
}
