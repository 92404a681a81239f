package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;

/** Keeps the panel's login request while it runs. */
final class ContextListener implements BackgroundTask.Listener {
    private final LoginPanel panel;

    ContextListener(LoginPanel panel) {
        this.panel = panel;

    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        panel.loginService = null;
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        if (task instanceof FutureTask) panel.loginService = (FutureTask) task;
    }
}
