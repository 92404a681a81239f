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

    /** The feedback consent to ask for at login; consents come from the host's consent service, which holds none here. */
    public static com.intellij.ide.gdpr.Consent findFeedbackConsent(char keyHigh, int keyMid, char keyLow) {
        return null;
    }
}
