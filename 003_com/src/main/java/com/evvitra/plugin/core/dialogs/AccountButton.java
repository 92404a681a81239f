package com.evvitra.plugin.core.dialogs;

import javax.swing.JButton;

/** A button that logs in with one account. */
final class AccountButton extends JButton {
    private final LoginPanel panel;

    AccountButton(LoginPanel panel) {
        this.panel = panel;
        setBorderPainted(false);
        setFocusPainted(false);
    }
}
