package com.calvofen.promise.solve;

import com.calvofen.promise.Promise;

/**
 * Takes a resolved value and ends the chain's value there.
 */
public interface ThenVoid<TYPE> extends ThenPromise<TYPE, Void> {

    void onResult(TYPE value) throws Throwable;

    @Override
    default Promise<Void> onCall(TYPE value) throws Throwable {
        onResult(value);
        return null;
    }
}
