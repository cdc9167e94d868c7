/*
 * Writes new audio or video states into a ConferenceInformation and logs each old and new state;
 * it is the public way to reach those package-private setters.
 */
package com.calvofen.sdk.services.conference.information;

import android.util.Log;

import com.calvofen.sdk.services.media.MediaState;

/**
 * Changes the media states of the conference informations.
 */
public class ConferenceInformationHolder {

    private static final String TAG = ConferenceInformationHolder.class.getSimpleName();

    public void setVideoState(ConferenceInformation information, MediaState state) {
        // The old state is read before the write so the log shows the transition, e.g. STARTING ->
        // STARTED.
        Log.d(TAG, "setVideoState: " + information.getVideoState() + " -> " + state);
        information.setVideoState(state);
    }

    public void setAudioState(ConferenceInformation information, MediaState state) {
        Log.d(TAG, "setAudioState: " + information.getAudioState() + " -> " + state);
        information.setAudioState(state);
    }
}
