/*
 * Stand-in for Stripe's CustomerSession (see StandIn here for the why and the test switch).
 * retrieveCurrentCustomer asks the EphemeralKeyProvider given to initCustomerSession for a key;
 * once the key comes, the listener gets (on the main looper) a Customer with no saved card.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.core.StripeError;
import com.stripe.android.model.Customer;

public final class CustomerSession {

    public interface CustomerRetrievalListener {
        void onCustomerRetrieved(Customer customer);

        void onError(int errorCode, String errorMessage, StripeError stripeError);
    }

    private static final String API_VERSION = "2020-03-02";
    private static CustomerSession instance;

    private final EphemeralKeyProvider keyProvider;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CustomerSession(EphemeralKeyProvider keyProvider) {
        this.keyProvider = keyProvider;
    }

    public static void initCustomerSession(Context context, EphemeralKeyProvider ephemeralKeyProvider) {
        instance = new CustomerSession(ephemeralKeyProvider);
    }

    public static CustomerSession getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Attempted to get instance of CustomerSession without initialization.");
        }
        return instance;
    }

    public void retrieveCurrentCustomer(CustomerRetrievalListener listener) {
        keyProvider.createEphemeralKey(API_VERSION,
                key -> handler.post(() -> listener.onCustomerRetrieved(new Customer())));
    }
}
