package com.calvofen.sdk.services;

import com.calvofen.sdk.preferences.CalvofenPreferences;

/**
 * The session of this device with the conference service.
 */
public class SessionService {

    public String getParticipantId() {
        return CalvofenPreferences.id();
    }
}
