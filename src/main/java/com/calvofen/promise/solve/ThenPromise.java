package com.calvofen.promise.solve;

import com.calvofen.promise.Promise;

/**
 * Goes on from a resolved value with another promise, whose result the chain then carries.
 */
public interface ThenPromise<TYPE, RESULT> {

    Promise<RESULT> onCall(TYPE value) throws Throwable;
}
