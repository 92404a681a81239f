package com.a.a.a.i.subscription;

/**
 * The models' value store: a value published under a key.
 */
public interface SessionApi {
    <T> void publish(Env<T> key, long slot, T value);
}
