/*
 * Stand-in for Stripe's Address model (see com.stripe.android.StandIn for why): only the country
 * the app's shipping validator reads.
 */
package com.stripe.android.model;

import androidx.annotation.Nullable;

public final class Address {
    private final String country;

    public Address(String country) {
        this.country = country;
    }

    @Nullable
    public String getCountry() {
        return country;
    }
}
