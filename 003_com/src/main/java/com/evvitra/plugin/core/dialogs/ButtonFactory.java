package com.evvitra.plugin.core.dialogs;

import java.awt.Color;
import java.awt.event.ActionListener;
import javax.swing.JButton;

/** The login panel's buttons and their muted text colour. */
final class ButtonFactory {
    static final Color TEXT_COLOR = new Color(0x8C, 0x8C, 0x8C);

    private ButtonFactory() {
    }

    static JButton create(String text, long key, ActionListener action) {
        JButton button = new JButton(text);
        button.addActionListener(action);
        return button;
    }
}
