package com.a.a.a.i.subscription;

import com.app.plugin.license.ui.ButtonType;

import com.intellij.openapi.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The value store of a licence-dialog model: values by key, listeners called on each change, and values
 * derived from others. The char/int/long arguments are the callers' guard keys; the store does not read them.
 */
public abstract class BaseActor {
    protected final ButtonType buttonType;
    private final Map<Env<?>, Object> values = new HashMap<>();
    private final Map<Env<?>, List<Consumer<Object>>> listeners = new HashMap<>();

    protected BaseActor(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    protected final <T> void register(Env<T> key, T value, char high, int mid, char low) {
        set(key, value);
    }

    protected final <T> void bind(Env<T> key, long guard, T value) {
        set(key, value);
    }

    @SuppressWarnings("unchecked")
    protected final <T> T read(Env<T> key, long guard) {
        return (T) values.get(key);
    }

    @SuppressWarnings("unchecked")
    protected final <T> void listen(long guard, Env<T> key, Consumer<? super T> listener) {
        listeners.computeIfAbsent(key, k -> new ArrayList<>()).add(value -> listener.accept((T) value));
    }

    /** Keeps {@code target} equal to {@code mapper} applied to {@code source}. */
    protected final <S, R> void map(Env<R> target, char high, int mid, Env<S> source, Function<? super S, ? extends R> mapper, char low) {
        listen(0L, source, value -> set(target, mapper.apply(value)));
        if (values.containsKey(source)) {
            set(target, mapper.apply(read(source, 0L)));
        }
    }

    /** Keeps {@code target} equal to {@code combiner} applied to {@code first} and {@code second}. */
    protected final <A, B, R> void combine(Env<R> target, char high, Env<A> first, Env<B> second,
                                           BiFunction<? super A, ? super B, ? extends R> combiner, int mid, char low) {
        Runnable update = () -> set(target, combiner.apply(read(first, 0L), read(second, 0L)));
        listen(0L, first, value -> update.run());
        listen(0L, second, value -> update.run());
        if (values.containsKey(first) || values.containsKey(second)) {
            update.run();
        }
    }

    // The spellings the licence dialog calls, handing on to the ones above.

    public <T> void setProperty(Env<T> key, long guard, T value) {
        bind(key, guard, value);
    }

    public <T> T getProperty(Env<T> key, long guard) {
        return read(key, guard);
    }

    public <S, R> void bindProperty(Env<R> target, char high, int mid, Env<S> source, Function<? super S, ? extends R> mapper, char low) {
        map(target, high, mid, source, mapper, low);
    }

    public <T> void subscribe(long guard, Env<T> key, Consumer<? super T> listener) {
        listen(guard, key, listener);
    }

    public <T> void publish(Env<T> key, long guard, T value) {
        bind(key, guard, value);
    }

    public <T> void createFlow(long guard, Env<T> key, Consumer<? super T> listener) {
        listen(guard, key, listener);
    }

    /** Tells the listener both values each time either changes. */
    public <A, B> void subscribe(long guard, Env<A> first, Env<B> second, Consumer<? super Pair<A, B>> listener) {
        Runnable update = () -> listener.accept(new Pair<>(read(first, 0L), read(second, 0L)));
        listen(guard, first, value -> update.run());
        listen(guard, second, value -> update.run());
    }

    public <T> T get(Env<T> key, long guard) {
        return read(key, guard);
    }

    private <T> void set(Env<T> key, T value) {
        values.put(key, value);
        for (Consumer<Object> listener : new ArrayList<>(listeners.getOrDefault(key, List.of()))) {
            listener.accept(value);
        }
    }
}
