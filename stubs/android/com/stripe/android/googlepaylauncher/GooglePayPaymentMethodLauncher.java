/*
 * Stand-in for Stripe's GooglePayPaymentMethodLauncher (see com.stripe.android.StandIn for the why
 * and the test switch). Google Pay cannot run here: after construction it posts onReady(false) to
 * the ready callback, and present() posts Result.Canceled to the result callback. With
 * StandIn.answerPaid it posts onReady(true), and present() posts Result.Completed with a payment
 * method (id StandIn.PAID_GOOGLE_PAY_ID).
 * Kotlin callers: Java constructors take no named arguments, and the Result kinds are classes,
 * so match them with `is`.
 */
package com.stripe.android.googlepaylauncher;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.stripe.android.StandIn;
import com.stripe.android.model.PaymentMethod;

public final class GooglePayPaymentMethodLauncher {

    public interface ReadyCallback {
        void onReady(boolean isReady);
    }

    public interface ResultCallback {
        void onResult(Result result);
    }

    public abstract static class Result {
        private Result() {
        }

        public static final class Completed extends Result {
            private final PaymentMethod paymentMethod;

            public Completed(PaymentMethod paymentMethod) {
                this.paymentMethod = paymentMethod;
            }

            public PaymentMethod getPaymentMethod() {
                return paymentMethod;
            }
        }

        public static final class Canceled extends Result {
        }

        public static final class Failed extends Result {
            private final Throwable error;
            private final int errorCode;

            public Failed(Throwable error, int errorCode) {
                this.error = error;
                this.errorCode = errorCode;
            }

            public Throwable getError() {
                return error;
            }

            public int getErrorCode() {
                return errorCode;
            }
        }
    }

    public static final class Config {
        public Config(GooglePayEnvironment environment, String merchantCountryCode, String merchantName) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ResultCallback resultCallback;

    public GooglePayPaymentMethodLauncher(ComponentActivity activity, Config config,
                                          ReadyCallback readyCallback, ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
        handler.post(() -> readyCallback.onReady(StandIn.answerPaid));
    }

    public void present(String currencyCode, int amount) {
        handler.post(() -> resultCallback.onResult(StandIn.answerPaid
                ? new Result.Completed(new PaymentMethod(StandIn.PAID_GOOGLE_PAY_ID))
                : new Result.Canceled()));
    }
}
