// Stand-in for the host API: a check box that can show an icon beside its text.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JCheckBox;

public class JBCheckBox extends JCheckBox {
  public JBCheckBox() {
  }

  public JBCheckBox(String text) {
    super(text);
  }

  public JBCheckBox(String text, boolean selected) {
    super(text, selected);
  }

  /** Shows the icon beside the text. */
  public void setTextIcon(Icon icon) {
    setIcon(icon);
  }
}
