/*
 * Stand-in for Stripe's StripeError (see com.stripe.android.StandIn for why): the app only names
 * the type in CustomerSession.CustomerRetrievalListener.onError, and the stand-in never sends one.
 */
package com.stripe.android.core;

public final class StripeError {
}
