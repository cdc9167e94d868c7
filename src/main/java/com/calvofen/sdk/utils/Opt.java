package com.calvofen.sdk.utils;

/**
 * A value that may be missing, read through steps that may each give none.
 */
public final class Opt<TYPE> {

    public interface Step<TYPE, RESULT> {
        RESULT apply(TYPE value);
    }

    private final TYPE value;

    private Opt(TYPE value) {
        this.value = value;
    }

    public static <TYPE> Opt<TYPE> of(TYPE value) {
        return new Opt<>(value);
    }

    public <RESULT> Opt<RESULT> then(Step<TYPE, RESULT> step) {
        return new Opt<>(null == value ? null : step.apply(value));
    }

    public TYPE or(TYPE fallback) {
        return null == value ? fallback : value;
    }
}
