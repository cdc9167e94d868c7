package com.calvofen.sdk.models;

/**
 * A conference as the conference service gives it.
 */
public class Conference {

    private String id;

    public Conference(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
