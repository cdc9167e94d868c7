package com.calvofen.sdk.services;

import android.content.Context;
import android.util.Log;

import com.calvofen.sdk.services.conference.information.ConferenceInformation;

/**
 * The conference this device is in, if any, and what the conference promises share.
 */
public class ConferenceService {

    private static final String TAG = ConferenceService.class.getSimpleName();
    private final Context context;
    private ConferenceInformation currentConference;

    public ConferenceService(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void setCurrentConference(ConferenceInformation information) {
        currentConference = information;
    }

    public synchronized boolean isInConference() {
        return null != currentConference;
    }

    /**
     * Logs a failed call and gives the message to report.
     */
    public String handleError(Throwable error) {
        String message = String.valueOf(error.getMessage());
        Log.e(TAG, "handleError: " + message, error);
        return message;
    }
}
