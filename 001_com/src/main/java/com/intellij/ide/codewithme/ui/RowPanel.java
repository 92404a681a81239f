package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

/** The row of content built for the selected item; created by a reflective factory. */
final class RowPanel extends JPanel {
}
