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
}
