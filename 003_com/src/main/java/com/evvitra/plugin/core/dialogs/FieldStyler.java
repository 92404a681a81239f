package com.evvitra.plugin.core.dialogs;

import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import javax.swing.JTextField;

/** Styles the token field. */
final class FieldStyler {
    private FieldStyler() {
    }

    static void apply(JTextField field) {
        field.setFont(JBFont.regular());
        field.setBorder(JBUI.Borders.empty(4, 8));
    }
}
