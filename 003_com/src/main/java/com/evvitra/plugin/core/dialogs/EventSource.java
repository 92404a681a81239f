package com.evvitra.plugin.core.dialogs;

import java.util.Collections;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import com.a.a.a.i.subscription.Binding;
import com.app.client.core.auth.LoginStateListener;
import com.jetbrains.v.v.vZ;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account's event source: holds the bindings and login-state listeners registered on it.
 */
public class EventSource {
    final List<Binding> bindings = new CopyOnWriteArrayList<>();
    final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();
    /** Would tell the subscriber of the login requests started from here; none starts (the account service is not rebuilt). */
    public void subscribe(BackgroundTask.Listener subscriber, long key) {
    }

    /** Tells the watcher the login state, which does not change here. */
    public void watchState(long key, Consumer<LoginState> watcher) {
        watcher.accept(getState());
    }

    /** The accounts known on this machine; they come from the account service, which is not rebuilt here: none. */
    public CompletableFuture<List> loadAccountsFuture() {
        return CompletableFuture.completedFuture(Collections.emptyList());
    }

    /** Logging in with the chosen account (or a new one) belongs to the account service, which is not rebuilt here. */
    public void select(long key, vZ account) {
    }

    /** Showing the login page again belongs to the account service, which is not rebuilt here. */
    public void show(boolean visible, long key, vZ account) {
    }

    public void addBinding(Binding binding, long key) {
        bindings.add(binding);
    }

    public void removeBinding(long key, Binding binding) {
        bindings.remove(binding);
    }

    public void addListener(long key, LoginStateListener listener) {
        listeners.add(listener);
    }

    public void addListener(LoginStateListener listener, long key) {
        listeners.add(listener);
    }

    public void removeListener(LoginStateListener listener, long key) {
        listeners.remove(listener);
    }

    /** No account service signs in here (it is not rebuilt), so the account is logged out. */
    public LoginState getState() {
        return LoginState.LOGGED_OUT;
    }

    /** The account's pages belong to the account service, which is not rebuilt here: there is nothing to show. */
    public void showAccountInfo(long key, vZ account) {
    }

    /** Opens the account page: the same as showing it. */
    public void open(long key, vZ account) {
        show(true, key, account);
    }

    /** Keeps the dialog's changes; the account service keeps none (it is not rebuilt here). */
    public void commit() {
    }

    /** The login state the dialog shows first. */
    public LoginState getPrimaryState() {
        return getState();
    }

    /** The login state the dialog's second card shows. */
    public LoginState getSecondaryState() {
        return getState();
    }
}
