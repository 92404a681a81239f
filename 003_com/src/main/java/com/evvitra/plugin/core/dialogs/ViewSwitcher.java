package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.app.plugin.license.ui.FeedbackConfig;
import java.awt.CardLayout;
import java.util.function.Consumer;
import javax.swing.JPanel;

/** Shows the card of the login state, and the logged-out card again when a request ends. */
final class ViewSwitcher implements BackgroundTask.Listener, Consumer<LoginState> {
    private final LoginPanel panel;
    private final CardLayout layout;
    private final JPanel cards;

    ViewSwitcher(LoginPanel panel, CardLayout layout, JPanel cards) {
        this.panel = panel;
        this.layout = layout;
        this.cards = cards;
    }

    @Override
    public void accept(LoginState state) {
        layout.show(cards, state.name());
    }

    @Override
    public void onResult(long key, ConfigResult<FeedbackConfig> result) {
    }

    @Override
    public void onFinished(boolean cancelled, long key) {
        accept(panel.manager.getState());
    }

    @Override
    public void onEvent(BackgroundTask task, long key) {
    }
}
