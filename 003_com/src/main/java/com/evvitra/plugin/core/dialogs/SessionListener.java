package com.evvitra.plugin.core.dialogs;

/** For the manual flow: keeps the panel's session and login requests while they run. */
final class SessionListener extends LoginListener {
    SessionListener(LoginPanel panel) {
        super(panel);
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        super.onEvent(task, key);
        if (task instanceof FutureTask) panel.loginService = (FutureTask) task;
    }
}
