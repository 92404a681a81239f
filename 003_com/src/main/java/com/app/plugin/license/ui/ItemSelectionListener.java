package com.app.plugin.license.ui;

import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.client.core.auth.LoginStateListener;
import com.evvitra.plugin.core.dialogs.EventSource;

/** Registered on the chooser's event source; a login state change needs nothing more here. */
final class ItemSelectionListener implements LoginStateListener {
    private final EventSource eventSource;

    ItemSelectionListener(EventSource eventSource) {
        this.eventSource = eventSource;
    }

    @Override
    public void stateChanged(LoginState state) {
    }
}
