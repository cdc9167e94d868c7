package com.calvofen;

import android.content.Context;

import com.calvofen.sdk.preferences.CalvofenPreferences;
import com.calvofen.sdk.services.SessionService;

/**
 * The SDK's entry: initialize it once with the application context before using its services.
 */
public final class CalvofenSDK {

    private static SessionService session;

    private CalvofenSDK() {
    }

    public static synchronized void initialize(Context context) {
        CalvofenPreferences.init(context);
        session = new SessionService();
    }

    public static synchronized SessionService session() {
        return session;
    }
}
