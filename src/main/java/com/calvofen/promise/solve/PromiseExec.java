package com.calvofen.promise.solve;

/**
 * The work of a promise: it settles the promise through the solver, now or later.
 */
public interface PromiseExec<TYPE> {

    void onCall(Solver<TYPE> solver) throws Throwable;
}
