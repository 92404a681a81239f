package com.evvitra.plugin.core.dialogs;

import com.intellij.ui.components.JBTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Editing the token field clears its validation message. */
final class DocumentHandler implements DocumentListener {
    private final LoginPanel panel;
    private final JBTextField field;

    DocumentHandler(LoginPanel panel, JBTextField field) {
        this.panel = panel;
        this.field = field;
    }

    private void changed() {
        field.setToolTipText(null);
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
