package com.a.a.a.i.subscription;

/**
 * One value published to the store: it holds the value given to it.
 */
public class Event<T> {
    private final T value;

    public Event(T value) {
        this(value, null);
    }

    /** A value still loading: its canceller stops the load. */
    private final Runnable canceller;

    public Event(T value, Runnable canceller) {
        this.value = value;
        this.canceller = canceller;
    }

    public boolean isLoading() {
        return canceller != null;
    }

    public void cancel() {
        if (canceller != null) {
            canceller.run();
        }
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

    /** A value still loading can't be chosen yet. */
    public boolean isDisabled() {
        return isLoading();
    }
}
