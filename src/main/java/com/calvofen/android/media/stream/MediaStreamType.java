/*
 * What a peer stream carries; MediaStream's two-argument constructor defaults to Camera.
 */
package com.calvofen.android.media.stream;

public enum MediaStreamType {
    Camera,
    ScreenShare
}
