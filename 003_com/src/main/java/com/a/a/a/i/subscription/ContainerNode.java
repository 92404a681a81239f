package com.a.a.a.i.subscription;

import com.app.plugin.license.ui.LicenseMode;
import com.intellij.openapi.util.Pair;

import java.util.function.Consumer;

/** A dialog card that holds a store of its own: told when it is chosen, and the licence mode it shows. */
public interface ContainerNode extends SessionApi {
    Env<LicenseMode> LICENSE_MODE = new Env<>();

    /** The card was chosen; a card with nothing to load does nothing. */
    default void onSelected(long key) {
    }

    default <A, B> void subscribeCombined(long slot, Env<A> first, Env<B> second, Consumer<? super Pair<A, B>> listener) {
        subscribe(slot, first, second, listener);
    }

    default <T> void subscribe(long slot, Env<T> key, Consumer<? super T> listener) {
        createFlow(slot, key, listener);
    }

    default <T> void setProperty(Env<T> key, long slot, T value) {
        publish(key, slot, value);
    }
}
