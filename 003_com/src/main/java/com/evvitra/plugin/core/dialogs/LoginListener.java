package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;

/** Keeps the panel's session request while it runs. */
class LoginListener implements BackgroundTask.Listener {
    final LoginPanel panel;

    LoginListener(LoginPanel panel) {
        this.panel = panel;

    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        panel.sessionService = null;
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        if (task instanceof SessionService) panel.sessionService = (SessionService) task;
    }
}
