package com.calvofen.sdk.models.v2;

/**
 * Which call a server error came from.
 */
public enum ServerErrorOrigin {
    STOP_VIDEO,
    TOGGLE_AUDIO,
    UNDEFINED
}
