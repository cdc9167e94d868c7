/*
 * Stand-in for Stripe's BillingAddressFields (see com.stripe.android.StandIn for why): only the
 * value the app uses.
 */
package com.stripe.android.view;

public enum BillingAddressFields {
    None
}
