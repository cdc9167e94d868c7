/*
 * A checked media engine error; createMediaAnswer rejects with it, carrying its message.
 */
package com.calvofen.android.media;

public class MediaEngineException extends Exception {

    public MediaEngineException(String message) {
        super(message);
    }
}
