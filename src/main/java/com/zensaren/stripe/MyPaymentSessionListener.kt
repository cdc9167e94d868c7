/*
 * Listens to a Stripe PaymentSession and keeps the id of the latest chosen payment method, which
 * stays "-1" until one arrives; communicating-state and error callbacks do nothing.
 */
package com.zensaren.stripe

import android.util.Log
import com.stripe.android.PaymentSession
import com.stripe.android.PaymentSessionData

class MyPaymentSessionListener : PaymentSession.PaymentSessionListener {
    var paymentMethodId: String = "-1"
        private set


    override fun onPaymentSessionDataChanged(data: PaymentSessionData) {

        // Both branches store the id the same way and differ only in log tag; a null payment
        // method keeps the previous id.
        if (data.useGooglePay) {
            if (data.paymentMethod != null) {
                Log.d("TTAG77C8", data.paymentMethod!!.id!!)
                paymentMethodId = data.paymentMethod!!.id!!
            }
        } else {
            if (data.paymentMethod != null) {
                Log.d("TTAG77", data.paymentMethod!!.id!!)
                paymentMethodId = data.paymentMethod!!.id!!
            }
        }
        if (data.isPaymentReadyToCharge) {
            Log.d("TTAG77", "READY TO CHARGE")
        }
    }

    override fun onCommunicatingStateChanged(isCommunicating: Boolean) {
    }

    override fun onError(errorCode: Int, errorMessage: String) {
    }
}
