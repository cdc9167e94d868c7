/*
 * Stand-in for Stripe's PaymentMethod model (see com.stripe.android.StandIn for why): only the id
 * the app reads, and the one type it asks for.
 */
package com.stripe.android.model;

import androidx.annotation.Nullable;

public final class PaymentMethod {

    public enum Type {
        Card
    }

    private final String id;

    public PaymentMethod(String id) {
        this.id = id;
    }

    @Nullable
    public String getId() {
        return id;
    }
}
