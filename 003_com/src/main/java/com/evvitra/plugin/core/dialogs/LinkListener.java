package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import javax.swing.JButton;
import javax.swing.JEditorPane;

/** Shows the header's cancel link while a cancellable login request runs. */
final class LinkListener implements BackgroundTask.Listener {
    private final LoginPanel panel;
    private final ActionLink link;
    LinkListener(LoginPanel panel, ActionLink link) {
        this.panel = panel;
        this.link = link;
    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        link.setVisible(false);
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
        link.setVisible(task instanceof FutureTask && ((FutureTask) task).isCancellable());
    }
}
