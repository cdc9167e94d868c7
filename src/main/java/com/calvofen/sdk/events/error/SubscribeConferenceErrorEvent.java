package com.calvofen.sdk.events.error;

/**
 * Subscribing to a conference's events failed.
 */
public class SubscribeConferenceErrorEvent {
    public final String message;

    public SubscribeConferenceErrorEvent(String message) {
        this.message = message;
    }
}
