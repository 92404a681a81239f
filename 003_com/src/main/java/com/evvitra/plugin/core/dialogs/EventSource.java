package com.evvitra.plugin.core.dialogs;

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
}
