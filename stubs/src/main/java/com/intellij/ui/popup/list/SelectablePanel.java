// Stand-in for the host API: a panel wrapping a list row, painted as selected with rounded corners.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SelectablePanel extends JPanel {
  private int selectionArc;

  private SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent content) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(content, BorderLayout.CENTER);
    return panel;
  }

  private java.awt.Color selectionColor;
  private java.awt.Insets selectionInsets;

  public void setSelectionColor(java.awt.Color color) {
    selectionColor = color;
  }

  public void setSelectionInsets(java.awt.Insets insets) {
    selectionInsets = insets;
  }

  public void setSelectionArc(int arc) {
    selectionArc = arc;
  }
}
