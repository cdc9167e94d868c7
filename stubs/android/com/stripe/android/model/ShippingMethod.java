/*
 * Stand-in for Stripe's ShippingMethod model (see com.stripe.android.StandIn for why): built by
 * the app's shipping-methods factory; amount is in the currency's smallest unit.
 */
package com.stripe.android.model;

import java.util.Currency;

public final class ShippingMethod {
    private final String label;
    private final String identifier;
    private final long amount;
    private final Currency currency;
    private final String detail;

    public ShippingMethod(String label, String identifier, long amount, Currency currency, String detail) {
        this.label = label;
        this.identifier = identifier;
        this.amount = amount;
        this.currency = currency;
        this.detail = detail;
    }
}
