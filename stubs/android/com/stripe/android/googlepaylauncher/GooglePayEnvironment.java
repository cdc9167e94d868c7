/*
 * Stand-in for Stripe's GooglePayEnvironment (see com.stripe.android.StandIn for why), needed by
 * GooglePayPaymentMethodLauncher.Config.
 */
package com.stripe.android.googlepaylauncher;

public enum GooglePayEnvironment {
    Production,
    Test
}
