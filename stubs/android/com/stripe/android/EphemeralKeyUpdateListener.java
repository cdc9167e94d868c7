/*
 * Stand-in for Stripe's EphemeralKeyUpdateListener (see StandIn here for why): an
 * EphemeralKeyProvider hands the ephemeral key JSON to it.
 */
package com.stripe.android;

public interface EphemeralKeyUpdateListener {
    void onKeyUpdate(String stripeResponseJson);
}
