package com.intellij.ide.a.i;

import com.intellij.ide.a.i.dispatch.a;
import javax.swing.JPanel;

/** The footer of a consent dialog ({@code v1}), shown or hidden by the dialog. */
public class F extends JPanel {
  public F(long seed, a presenter) {
  }
}
