/*
 * Stand-in for Stripe's PaymentSessionData (see StandIn here for the why and the test switch):
 * what PaymentSession reports. Unpaid: no payment method and not ready to charge.
 */
package com.stripe.android;

import androidx.annotation.Nullable;

import com.stripe.android.model.PaymentMethod;

public final class PaymentSessionData {
    private final PaymentMethod paymentMethod;

    PaymentSessionData(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    /** The stand-in never pays by Google Pay through a PaymentSession. */
    public boolean getUseGooglePay() {
        return false;
    }

    @Nullable
    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public boolean isPaymentReadyToCharge() {
        return paymentMethod != null;
    }
}
