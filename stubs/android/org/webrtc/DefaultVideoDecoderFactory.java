/*
 * Stand-in for WebRTC's org.webrtc.DefaultVideoDecoderFactory, which no served package has. It only
 * keeps the EGL context MediaEngine gives it; the native engine stand-in decodes nothing.
 */
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    private final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }
}
