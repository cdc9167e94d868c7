/*
 * Builds the Stripe PaymentSessionConfig for a store screen: card payments with Google Pay shown,
 * no billing address, and shipping info and methods not required. Its nested validator accepts
 * only US addresses, and its factory returns a fixed list of two shipping options.
 */
package com.zensaren.stripe

import androidx.appcompat.app.AppCompatActivity
import com.stripe.android.PaymentSessionConfig
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.ShippingInformation
import com.stripe.android.model.ShippingMethod
import com.stripe.android.view.BillingAddressFields
import java.util.Currency
import java.util.Locale

class StoreActivity : AppCompatActivity() {
    fun createPaymentSessionConfig(): PaymentSessionConfig {
        return PaymentSessionConfig.Builder()
            .setShippingInfoRequired(false)
            .setShippingMethodsRequired(false)
            .setShippingInformationValidator(AppShippingInfoValidator())
            .setPaymentMethodTypes(listOf(PaymentMethod.Type.Card))
            .setShippingMethodsFactory(AppShippingMethodsFactory())
            .setShouldShowGooglePay(true)
            .setBillingAddressFields(BillingAddressFields.None)
            .build()
    }

    private class AppShippingInfoValidator :
        PaymentSessionConfig.ShippingInformationValidator {
        /**
         * Compares the country with Locale.US.country, so a missing address yields null and fails
         * the check.
         */
        override fun isValid(shippingInformation: ShippingInformation): Boolean {

            // Only US addresses are accepted
            return Locale.US.country == shippingInformation.address?.country
        }

        /**
         * Returns the same text for every invalid address, whatever field caused it.
         */
        override fun getErrorMessage(shippingInformation: ShippingInformation): String {
            // If shippingInformation is not valid, return an error message to the app
            return "A US address is required"
        }
    }

    private class AppShippingMethodsFactory :
        PaymentSessionConfig.ShippingMethodsFactory {
        /**
         * Amounts are in the currency's smallest unit, so 599 in US dollars is 5.99 and UPS Ground
         * is free; the shipping information argument is not read.
         */
        override fun create(shippingInformation: ShippingInformation): List<ShippingMethod> {
            // Fixed list of shipping methods, priced in US currency
            return listOf<ShippingMethod>(
                ShippingMethod(
                    "UPS Ground",
                    "ups-ground", 0, Currency.getInstance(Locale.US),
                    "Arrives in 3-5 days"
                ),
                ShippingMethod(
                    "FedEx",
                    "fedex", 599, Currency.getInstance(Locale.US),
                    "Arrives tomorrow"
                )
            )
        }
    }



}
