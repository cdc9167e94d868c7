package com.dorvavan.basecore.listener

/**
 * Receives the outcome of an RYEasyObserver: onNext gets a list whose first item is the raw
 * answer of the call, onError the failure.
 */
interface RyObserverSingleStatusListener<T> {
    fun onNext(t: List<T>)
    fun onError(e: Throwable)
}
