package com.calvofen.sdk.events.error;

/**
 * A permission the asked action needs is not granted.
 */
public class PermissionRefusedEvent {

    public enum Permission {
        MICROPHONE
    }

    public final Permission permission;

    public PermissionRefusedEvent(Permission permission) {
        this.permission = permission;
    }
}
