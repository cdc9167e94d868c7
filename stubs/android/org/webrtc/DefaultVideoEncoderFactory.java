/*
 * Stand-in for WebRTC's org.webrtc.DefaultVideoEncoderFactory, which no served package has. It only
 * keeps the settings MediaEngine gives it; the native engine stand-in encodes nothing.
 */
package org.webrtc;

public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    private final EglBase.Context eglContext;
    private final boolean enableIntelVp8Encoder;
    private final boolean enableH264HighProfile;

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder, boolean enableH264HighProfile) {
        this.eglContext = eglContext;
        this.enableIntelVp8Encoder = enableIntelVp8Encoder;
        this.enableH264HighProfile = enableH264HighProfile;
    }
}
