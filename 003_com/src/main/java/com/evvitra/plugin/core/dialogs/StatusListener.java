package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Shows the waiting row while a request runs. */
final class StatusListener implements BackgroundTask.Listener {
    private final LoginPanel panel;
    private final JBBox box;
    StatusListener(LoginPanel panel, JBBox box) {
        this.panel = panel;
        this.box = box;
    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        box.setVisible(false);
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        box.setVisible(true);
    }
}
