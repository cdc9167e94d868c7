/*
 * Checks runtime permissions; hasMicrophonePermissions reports whether this process, by its own
 * pid and uid, holds RECORD_AUDIO.
 */
package com.calvofen.sdk.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

public final class Validate {

    private Validate() {
    }

    public static boolean hasMicrophonePermissions(Context context) {
        return context.checkPermission(Manifest.permission.RECORD_AUDIO, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }
}
