/*
 * Wraps a Kotlin lambda as Stripe's Google Pay ReadyCallback, so onReady hands the readiness flag
 * straight to the lambda. Through FunctionAdapter the lambda is exposed as its delegate, and
 * equals and hashCode follow the wrapped function.
 */
package com.zensaren

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to [com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher.ReadyCallback] */
internal class GooglePayReadyCallbackAdapter(
    private val function: Function1<Boolean, Unit>
) : FunctionAdapter, GooglePayPaymentMethodLauncher.ReadyCallback {
    override fun onReady(isReady: Boolean): Unit = function.invoke(isReady)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any ReadyCallback that is also a FunctionAdapter is equal when its delegate equals this
        // function, not only instances of this class.
        return other is GooglePayPaymentMethodLauncher.ReadyCallback && other is FunctionAdapter &&
            function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
