/*
 * Pairs a capturer with the width, height and frame rate to start it at, as
 * VideoCapturerProvider.createVideoCapturer hands them to the media engine; all four are final
 * once built.
 */
package com.calvofen.android.media.utils;

import org.webrtc.VideoCapturer;

/**
 * A capturer and the format to start it with.
 */
public class VideoCapturerBundle {
    public final VideoCapturer videoCapturer;
    public final int width;
    public final int height;
    public final int frameRate;

    public VideoCapturerBundle(VideoCapturer videoCapturer, int width, int height, int frameRate) {
        this.videoCapturer = videoCapturer;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
