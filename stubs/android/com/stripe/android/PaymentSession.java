/*
 * Stand-in for Stripe's PaymentSession (see StandIn here for the why and the test switch).
 * init posts to the main looper one report to the listener: unpaid, a PaymentSessionData with no
 * payment method that is not ready to charge; with StandIn.answerPaid, a card payment method
 * (StandIn.PAID_CARD_ID) that is ready to charge.
 */
package com.stripe.android;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.stripe.android.model.PaymentMethod;

public final class PaymentSession {

    public interface PaymentSessionListener {
        void onPaymentSessionDataChanged(PaymentSessionData data);

        void onCommunicatingStateChanged(boolean isCommunicating);

        void onError(int errorCode, String errorMessage);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public PaymentSession(ComponentActivity activity, PaymentSessionConfig config) {
    }

    public PaymentSession(Fragment fragment, PaymentSessionConfig config) {
    }

    public void init(PaymentSessionListener listener) {
        handler.post(() -> listener.onPaymentSessionDataChanged(new PaymentSessionData(
                StandIn.answerPaid ? new PaymentMethod(StandIn.PAID_CARD_ID) : null)));
    }
}
