package com.app.plugin.license.auth;

import com.app.client.core.auth.LoginStateListener;

/** The licence dialog's name for a login-state listener. */
@FunctionalInterface
public interface LoginCallback extends LoginStateListener {
}
