// Stand-in for the host API: the UI kit's plain panel.
package com.intellij.ui.components;

import javax.swing.JPanel;

public class JBPanel<T extends JBPanel> extends JPanel {
}
