/*
 * A checked error whose message always reads that the device is not in a conference.
 */
package com.calvofen.sdk.events.promises;

public class NotInConferenceException extends Exception {

    public NotInConferenceException() {
        super("Not in a conference");
    }
}
