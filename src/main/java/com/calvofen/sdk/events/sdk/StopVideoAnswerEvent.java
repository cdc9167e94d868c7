package com.calvofen.sdk.events.sdk;

/**
 * The conference service answered a stop of own video.
 */
public class StopVideoAnswerEvent {
    public final boolean success;

    public StopVideoAnswerEvent(boolean success) {
        this.success = success;
    }
}
