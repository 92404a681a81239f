package com.evvitra.plugin.core.dialogs;

/**
 * Whether the account is logged in.
 */
public enum LoginState {
    LOGGED_IN,
    LOGGED_OUT
}
