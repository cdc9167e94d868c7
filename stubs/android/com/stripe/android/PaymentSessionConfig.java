/*
 * Stand-in for Stripe's PaymentSessionConfig (see StandIn here for why). The stand-in shows no
 * payment or shipping screens, so the settings are taken and have no effect.
 */
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.ShippingInformation;
import com.stripe.android.model.ShippingMethod;
import com.stripe.android.view.BillingAddressFields;

import java.util.List;

public final class PaymentSessionConfig {

    public interface ShippingInformationValidator {
        boolean isValid(ShippingInformation shippingInformation);

        String getErrorMessage(ShippingInformation shippingInformation);
    }

    public interface ShippingMethodsFactory {
        List<ShippingMethod> create(ShippingInformation shippingInformation);
    }

    private PaymentSessionConfig() {
    }

    public static final class Builder {

        public Builder setShippingInfoRequired(boolean shippingInfoRequired) {
            return this;
        }

        public Builder setShippingMethodsRequired(boolean shippingMethodsRequired) {
            return this;
        }

        public Builder setPaymentMethodTypes(List<PaymentMethod.Type> paymentMethodTypes) {
            return this;
        }

        public Builder setShippingMethodsFactory(ShippingMethodsFactory shippingMethodsFactory) {
            return this;
        }

        public Builder setShouldShowGooglePay(boolean shouldShowGooglePay) {
            return this;
        }

        public Builder setBillingAddressFields(BillingAddressFields billingAddressFields) {
            return this;
        }

        public PaymentSessionConfig build() {
            return new PaymentSessionConfig();
        }
    }
}
