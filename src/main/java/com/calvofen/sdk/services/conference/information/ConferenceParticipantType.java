package com.calvofen.sdk.services.conference.information;

/**
 * How this device takes part in a conference: a user sends media, a listener only receives.
 */
public enum ConferenceParticipantType {
    USER,
    LISTENER
}
