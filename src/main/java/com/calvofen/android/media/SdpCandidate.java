package com.calvofen.android.media;

/**
 * An ICE candidate of a peer's session: its media id, m-line index and candidate line.
 */
public class SdpCandidate {
    public String mid;
    public int index;
    public String data;
}
