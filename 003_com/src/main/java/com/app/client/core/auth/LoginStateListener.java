package com.app.client.core.auth;

import com.evvitra.plugin.core.dialogs.LoginState;

/**
 * Told each login state change.
 */
@FunctionalInterface
public interface LoginStateListener {
    void stateChanged(LoginState state);
}
