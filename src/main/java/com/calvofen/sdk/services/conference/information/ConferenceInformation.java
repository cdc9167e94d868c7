/*
 * Keeps, for one conference, this device's participant type and its own audio and video states.
 * Every state read and write locks the instance. States are public to read but written only from
 * this package, through ConferenceInformationHolder.
 */
package com.calvofen.sdk.services.conference.information;

import com.calvofen.sdk.models.Conference;
import com.calvofen.sdk.services.media.MediaState;

/**
 * What this device knows of a conference it takes part in: its own media states (changed through
 * ConferenceInformationHolder) and whether it asked for its own video.
 */
public class ConferenceInformation {

    private final Conference conference;
    private final ConferenceParticipantType conferenceParticipantType;
    /**
     * Both media states start at STOPPED for a new instance.
     */
    private MediaState videoState = MediaState.STOPPED;
    private MediaState audioState = MediaState.STOPPED;
    private boolean requestedOwnVideo = false;

    public ConferenceInformation(Conference conference, ConferenceParticipantType conferenceParticipantType) {
        this.conference = conference;
        this.conferenceParticipantType = conferenceParticipantType;
    }

    public Conference getConference() {
        return conference;
    }

    public ConferenceParticipantType getConferenceParticipantType() {
        return conferenceParticipantType;
    }

    /**
     * The getters and setters synchronize on the instance, so a state read on one thread sees the
     * last write made on another.
     */
    public synchronized MediaState getVideoState() {
        return videoState;
    }

    public synchronized MediaState getAudioState() {
        return audioState;
    }

    public synchronized void setRequestedOwnVideo(boolean requestedOwnVideo) {
        this.requestedOwnVideo = requestedOwnVideo;
    }

    /**
     * Package-private, so code outside this package changes states through
     * ConferenceInformationHolder, which logs each change.
     */
    synchronized void setVideoState(MediaState videoState) {
        this.videoState = videoState;
    }

    synchronized void setAudioState(MediaState audioState) {
        this.audioState = audioState;
    }
}
