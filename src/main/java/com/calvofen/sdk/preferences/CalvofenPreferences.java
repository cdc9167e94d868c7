package com.calvofen.sdk.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's own settings, kept in the app's shared preferences.
 */
public final class CalvofenPreferences {

    private static final String NAME = "calvofen_sdk";
    private static final String ID = "participant_id";
    private static SharedPreferences preferences;

    private CalvofenPreferences() {
    }

    public static synchronized void init(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * This device's participant id: made the first time it is asked for, then kept.
     */
    public static synchronized String id() {
        String id = preferences.getString(ID, null);
        if (null == id) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(ID, id).apply();
        }
        return id;
    }
}
