package com.calvofen.sdk.events.promises;

import com.calvofen.sdk.events.error.PermissionRefusedEvent;

/**
 * Rejects a promise whose action needs a permission that is not granted.
 */
public class PromisePermissionRefusedEventException extends Exception {
    public final PermissionRefusedEvent event;

    public PromisePermissionRefusedEventException(PermissionRefusedEvent event) {
        super("Permission refused: " + event.permission);
        this.event = event;
    }
}
