package com.calvofen.android.media.utils;

import org.webrtc.VideoCapturer;

/**
 * Gives MediaEngine the camera capturer to use (id: the camera asked for, null for the default one)
 * and takes it back once stopped.
 */
public interface VideoCapturerProvider {

    VideoCapturerBundle createVideoCapturer(String id);

    void onVideoCapturerDisposed(VideoCapturer videoCapturer);
}
