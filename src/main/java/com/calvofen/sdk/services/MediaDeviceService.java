package com.calvofen.sdk.services;

import com.calvofen.sdk.media.MediaSDK;

/**
 * Holds the device's media engine, when one is running.
 */
public class MediaDeviceService {

    private final MediaSDK media;

    public MediaDeviceService(MediaSDK media) {
        this.media = media;
    }

    public MediaSDK getMedia() {
        return media;
    }
}
