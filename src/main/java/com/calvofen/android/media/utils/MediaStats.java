package com.calvofen.android.media.utils;

/**
 * The media statistics of a peer, as the native engine reports them.
 */
public class MediaStats {
}
