package com.evvitra.plugin.core.dialogs;

import com.intellij.ui.components.JBTextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter in the token field moves on to the submit button. */
final class KeyHandler extends KeyAdapter {
    private final LoginPanel panel;
    private final JBTextField field;

    KeyHandler(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.VK_ENTER) field.transferFocus();
    }
}
