/*
 * Stand-in for Stripe's ShippingInformation model (see com.stripe.android.StandIn for why): only
 * the address the app's shipping validator reads.
 */
package com.stripe.android.model;

import androidx.annotation.Nullable;

public final class ShippingInformation {
    private final Address address;

    public ShippingInformation(Address address) {
        this.address = address;
    }

    @Nullable
    public Address getAddress() {
        return address;
    }
}
