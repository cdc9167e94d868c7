/*
 * Receives the results of a Stripe customer retrieval and only writes a fixed debug log message,
 * one on success and one on error.
 */
package com.zensaren.ui.home

import android.util.Log

class CheckoutCustomerRetrievalListener : com.stripe.android.CustomerSession.CustomerRetrievalListener {
    override fun onCustomerRetrieved(customer: com.stripe.android.model.Customer) {
        Log.d("TTAGMMMM4444", "FKKKKKKK")

    }

    override fun onError(errorCode: Int, errorMessage: String, stripeError: com.stripe.android.core.StripeError?) {
        Log.d("TTAGMMMM4444", "FKKKKKKK2222")
    }
}
