package com.calvofen.android.media;

import com.calvofen.android.media.stream.MediaStreamType;

/**
 * A peer's stream as the native engine announced it. The label is the native stream's own, read
 * once when the stream is built.
 */
public class MediaStream {

    private final String peerId;
    private final long nativeStream;
    private final MediaStreamType type;
    private final String label;

    public MediaStream(String peerId, long nativeStream) {
        this(peerId, nativeStream, MediaStreamType.Camera);
    }

    public MediaStream(String peerId, long nativeStream, MediaStreamType type) {
        this.peerId = peerId;
        this.nativeStream = nativeStream;
        this.type = type;
        this.label = GetLabel(nativeStream);
    }

    public String label() {
        return label;
    }

    public String peerId() {
        return peerId;
    }

    @Override
    public String toString() {
        return "MediaStream{peerId=" + peerId + ", label=" + label + ", type=" + type + "}";
    }

    private static native String GetLabel(long nativeStream);
}
