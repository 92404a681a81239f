// Stand-in for the host API: the UI kit's insets; created ones take their values from a supplier.
package com.intellij.util.ui;

import java.awt.Insets;
import java.util.function.Supplier;

public class JBInsets extends Insets {
  private JBInsets(Insets insets) {
    super(insets.top, insets.left, insets.bottom, insets.right);
  }

  public JBInsets(int top, int left, int bottom, int right) {
    super(JBUI.scale(top), JBUI.scale(left), JBUI.scale(bottom), JBUI.scale(right));
  }

  public static JBInsets create(Supplier<? extends Insets> update, Insets defaults) {
    Insets insets = update.get();
    return new JBInsets(insets != null ? insets : defaults);
  }

  public static JBInsets emptyInsets() {
    return new JBInsets(0, 0, 0, 0);
  }
}
