package com.evvitra.plugin.core.dialogs;

import java.awt.Component;

/**
 * The account's login dialog. Signing in is the account service's, which is not rebuilt here: with no such service
 * the dialog has nothing to show, and the account stays as it is.
 */
public final class EvviTraDialogs {
    private EvviTraDialogs() {
    }

    public static void showLoginDialog(EventSource events, long key, boolean modal, Component parent) {
    }
}
