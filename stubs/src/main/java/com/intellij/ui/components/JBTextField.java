// Stand-in for the host API: a text field with an empty-state text.
package com.intellij.ui.components;

import com.intellij.util.ui.StatusText;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public JBTextField() {
  }

  public JBTextField(int columns) {
    super(columns);
  }

  public StatusText getEmptyText() {
    return emptyText;
  }
}
