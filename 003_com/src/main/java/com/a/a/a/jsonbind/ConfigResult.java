package com.a.a.a.jsonbind;

/** The answer of a background request: its value, or the error it failed with, or neither when it was cancelled. */
public final class ConfigResult<T> {
    private final T value;
    private final Exception error;
    private final boolean intermediate;

    private ConfigResult(T value, Exception error, boolean intermediate) {
        this.value = value;
        this.error = error;
        this.intermediate = intermediate;
    }

    public static <T> ConfigResult<T> failure(Exception error) {
        return new ConfigResult<>(null, error, false);
    }

    public static <T> ConfigResult<T> cancelled() {
        return new ConfigResult<>(null, null, false);
    }

    public boolean isIntermediate() {
        return intermediate;
    }
}
