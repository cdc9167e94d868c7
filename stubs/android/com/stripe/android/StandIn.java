/*
 * Stand-in for the Stripe Android SDK (com.stripe.android.*): billing cannot run on this machine,
 * so the classes under com.stripe.android here are small replacements written from the app's
 * calls. By default they answer "unpaid":
 *   - CustomerSession asks its EphemeralKeyProvider for a key, then answers with a Customer that
 *     has no saved card;
 *   - PaymentSession reports PaymentSessionData with no payment method, never ready to charge;
 *   - GooglePayPaymentMethodLauncher reports not ready, and present() ends Canceled.
 * Every answer is posted to the main looper, as the SDK answers on the main thread.
 *
 * TEST SWITCH (for tests only; the app never sets it): StandIn.answerPaid = true makes them answer
 * "paid": PaymentSession reports a card payment method (id PAID_CARD_ID) that is ready to
 * charge, and Google Pay reports ready and present() ends Completed with a payment method
 * (id PAID_GOOGLE_PAY_ID). It is read when each answer is given. Default false.
 */
package com.stripe.android;

public final class StandIn {

    /** Test-only switch: false (default) answers unpaid, true answers paid. */
    public static volatile boolean answerPaid = false;

    public static final String PAID_CARD_ID = "pm_standin_card";
    public static final String PAID_GOOGLE_PAY_ID = "pm_standin_google_pay";

    private StandIn() {
    }
}
