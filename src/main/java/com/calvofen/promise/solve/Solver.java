package com.calvofen.promise.solve;

/**
 * Settles a promise once: the first resolve or reject wins, later calls are ignored.
 */
public interface Solver<TYPE> {

    void resolve(Object value);

    void reject(Throwable error);
}
