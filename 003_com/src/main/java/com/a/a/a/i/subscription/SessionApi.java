package com.a.a.a.i.subscription;

import java.util.function.Consumer;

/**
 * The models' value store: a value published under a key, and the listeners of a key.
 */
public interface SessionApi {
    <T> void publish(Env<T> key, long slot, T value);

    <T> void createFlow(long slot, Env<T> key, Consumer<? super T> listener);
}
