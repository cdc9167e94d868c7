package com.calvofen.promise.solve;

/**
 * Takes the error that rejected a chain.
 */
public interface ErrorPromise {

    void onError(Throwable error);
}
