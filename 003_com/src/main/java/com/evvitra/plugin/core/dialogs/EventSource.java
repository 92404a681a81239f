package com.evvitra.plugin.core.dialogs;

import com.a.a.a.i.subscription.Binding;
import com.app.client.core.auth.LoginStateListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The account's event source: holds the bindings and login-state listeners registered on it.
 */
public class EventSource {
    final List<Binding> bindings = new CopyOnWriteArrayList<>();
    final List<LoginStateListener> listeners = new CopyOnWriteArrayList<>();

    public void addBinding(Binding binding, long key) {
        bindings.add(binding);
    }

    public void removeBinding(long key, Binding binding) {
        bindings.remove(binding);
    }

    public void addListener(long key, LoginStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LoginStateListener listener, long key) {
        listeners.remove(listener);
    }
}
