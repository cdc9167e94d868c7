/*
 * Pairs a conference with the state its own audio moved to; both fields are final, so an event
 * never changes after it is built.
 */
package com.calvofen.sdk.events.v2;

import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.media.MediaState;

/**
 * Own audio of a conference changed state.
 */
public class AudioStateEvent {
    public final Conference conference;
    public final MediaState mediaState;

    public AudioStateEvent(Conference conference, MediaState mediaState) {
        this.conference = conference;
        this.mediaState = mediaState;
    }
}
