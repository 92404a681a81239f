package com.a.a.a.i.subscription;

/**
 * One value published to the store: it holds the value given to it.
 */
public class Event<T> {
    private final T value;

    public Event(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    private boolean handled;

    /** Whether {@link #content()} has been taken already. */
    public boolean isHandled() {
        return handled;
    }

    /** The value, the first time only: later calls give null. */
    public T content() {
        if (handled) {
            return null;
        }
        handled = true;
        return value;
    }
}
