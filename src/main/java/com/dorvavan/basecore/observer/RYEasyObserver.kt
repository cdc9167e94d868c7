package com.dorvavan.basecore.observer

import android.os.Handler
import android.os.Looper
import com.dorvavan.basecore.listener.RyObserverSingleStatusListener
import io.reactivex.observers.DisposableObserver

/**
 * An RxJava observer that hands each answer to the listener as a one-item list, and a failure to
 * its onError. With shouldRunOnThread the listener is called on the main thread.
 */
class RYEasyObserver<T>(
    listener: RyObserverSingleStatusListener<T>,
    private val shouldRunOnThread: Boolean
) : DisposableObserver<Any>() {

    @Suppress("UNCHECKED_CAST")
    private val listener = listener as RyObserverSingleStatusListener<Any?>

    override fun onNext(t: Any) = deliver { listener.onNext(listOf(t)) }

    override fun onError(e: Throwable) = deliver { listener.onError(e) }

    override fun onComplete() {}

    private fun deliver(call: () -> Unit) {
        if (!shouldRunOnThread || Looper.myLooper() == Looper.getMainLooper()) {
            call()
        } else {
            Handler(Looper.getMainLooper()).post(call)
        }
    }
}
