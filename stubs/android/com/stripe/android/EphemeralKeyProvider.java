/*
 * Stand-in for Stripe's EphemeralKeyProvider (see StandIn here for why): the app's source of
 * ephemeral keys, asked by CustomerSession.
 */
package com.stripe.android;

public interface EphemeralKeyProvider {
    void createEphemeralKey(String apiVersion, EphemeralKeyUpdateListener keyUpdateListener);
}
