package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Focuses the token field when a request starts and clears it when it ends. */
final class FieldListener implements BackgroundTask.Listener {
    private final LoginPanel panel;
    private final JBTextField field;
    FieldListener(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        field.setText("");
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        field.requestFocusInWindow();
    }
}
