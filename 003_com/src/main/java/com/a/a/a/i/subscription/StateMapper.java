package com.a.a.a.i.subscription;

/**
 * Turns plain values into store events.
 */
public final class StateMapper {
    private StateMapper() {
    }

    public static <T> Event<T> wrap(T value) {
        return new Event<>(value);
    }

    /** The same as {@link #wrap}: the spelling the licence dialog calls. */
    public static <T> Event<T> map(T value) {
        return wrap(value);
    }
}
