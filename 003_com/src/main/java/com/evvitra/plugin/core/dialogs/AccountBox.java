package com.evvitra.plugin.core.dialogs;

import com.intellij.ui.components.JBBox;

/** The row of account buttons. */
final class AccountBox extends JBBox {
    AccountBox(int axis) {
        super(axis);
        setOpaque(false);
    }
}
