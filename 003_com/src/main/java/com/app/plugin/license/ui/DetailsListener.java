package com.app.plugin.license.ui;

import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.client.core.auth.LoginStateListener;

/** Repaints the chooser's list when the login state changes. */
final class DetailsListener implements LoginStateListener {
    private final PluginChooserPanel panel;
    private final AppHost host;

    DetailsListener(PluginChooserPanel panel, AppHost host) {
        this.panel = panel;
        this.host = host;
    }

    @Override
    public void stateChanged(LoginState state) {
        panel.pluginList.repaint();
    }
}
