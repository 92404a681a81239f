package com.app.plugin.license.ui;

/** Where the licence UI is shown: in the wizard or in the dialog. */
public enum ButtonType {
    WIZARD,
    DIALOG
}
