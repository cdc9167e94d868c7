/*
 * Wraps a Kotlin lambda as Stripe's Google Pay ResultCallback, so each payment result the launcher
 * reports goes straight to the lambda. Through FunctionAdapter the lambda is exposed as its
 * delegate, and equals and hashCode follow the wrapped function.
 */
package com.zensaren

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to [com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.ResultCallback] */
internal class GooglePayResultCallbackAdapter(
    private val function: Function1<GooglePayPaymentMethodLauncher.Result, Unit>
) : FunctionAdapter, GooglePayPaymentMethodLauncher.ResultCallback {
    override fun onResult(result: GooglePayPaymentMethodLauncher.Result): Unit =
            function.invoke(result)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any ResultCallback that is also a FunctionAdapter is equal when its delegate equals this
        // function, not only instances of this class.
        return other is GooglePayPaymentMethodLauncher.ResultCallback &&
            other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
