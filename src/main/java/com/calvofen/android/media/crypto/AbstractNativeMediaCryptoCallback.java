package com.calvofen.android.media.crypto;

/**
 * What the native engine asks to encrypt and decrypt media frames, when one is given.
 */
public abstract class AbstractNativeMediaCryptoCallback {
}
