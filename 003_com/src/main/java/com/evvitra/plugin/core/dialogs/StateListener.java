package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Describes the manual login request and enables its token field and button while it runs. */
final class StateListener implements BackgroundTask.Listener {
    private final LoginPanel panel;
    private final JEditorPane info;
    private final JBTextField field;
    private final JButton button;
    StateListener(LoginPanel panel, JEditorPane info, JBTextField field, JButton button) {
        this.panel = panel;
        this.info = info;
        this.field = field;
        this.button = button;
    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        field.setEnabled(false);
        button.setEnabled(false);
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        if (task instanceof FutureTask) info.setText(((FutureTask) task).describe(key));
        field.setEnabled(true);
        button.setEnabled(true);
    }
}
