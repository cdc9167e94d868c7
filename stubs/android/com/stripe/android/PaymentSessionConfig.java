/*
 * Stand-in for Stripe's PaymentSessionConfig (see StandIn here for why). The stand-in shows no
 * payment or shipping screens, so the settings are taken and have no effect; the shipping
 * information validator is kept and handed back, as the real config does.
 */
package com.stripe.android;

import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.ShippingInformation;
import com.stripe.android.model.ShippingMethod;
import com.stripe.android.view.BillingAddressFields;

import java.util.List;

/**
 * Builds a config that carries only the shipping validator; Stripe's PaymentSessionConfig instead
 * keeps every Builder setting and exposes each one on the built config, while the other setters
 * here only return the builder.
 */
public final class PaymentSessionConfig {

    public interface ShippingInformationValidator {
        boolean isValid(ShippingInformation shippingInformation);

        String getErrorMessage(ShippingInformation shippingInformation);
    }

    public interface ShippingMethodsFactory {
        List<ShippingMethod> create(ShippingInformation shippingInformation);
    }

    private final ShippingInformationValidator shippingInformationValidator;

    private PaymentSessionConfig(ShippingInformationValidator shippingInformationValidator) {
        this.shippingInformationValidator = shippingInformationValidator;
    }

    public ShippingInformationValidator getShippingInformationValidator() {
        return shippingInformationValidator;
    }

    public static final class Builder {
        private ShippingInformationValidator shippingInformationValidator;

        public Builder setShippingInformationValidator(ShippingInformationValidator shippingInformationValidator) {
            this.shippingInformationValidator = shippingInformationValidator;
            return this;
        }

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
            return new PaymentSessionConfig(shippingInformationValidator);
        }
    }
}
