package com.a.a.a.i.subscription;

import com.intellij.openapi.util.Pair;

import java.util.function.Consumer;

/**
 * The models' value store: a value published under a key, and the listeners of a key.
 */
public interface SessionApi {
    <T> void publish(Env<T> key, long slot, T value);

    <T> void createFlow(long slot, Env<T> key, Consumer<? super T> listener);

    <A, B> void subscribe(long slot, Env<A> first, Env<B> second, Consumer<? super Pair<A, B>> listener);

    <T> T get(Env<T> key, long slot);

    default <T> void set(Env<T> key, long slot, T value) {
        publish(key, slot, value);
    }
}
