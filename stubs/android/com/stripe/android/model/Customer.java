/*
 * Stand-in for Stripe's Customer model (see com.stripe.android.StandIn for why): what
 * CustomerSession hands over. The app reads nothing from it; it has no saved card.
 */
package com.stripe.android.model;

public final class Customer {
}
