// Stand-in for the host API: the host's list.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList<E> extends JList<E> {
  private boolean expandableItemsEnabled;

  public JBList() {
  }

  public JBList(ListModel<E> model) {
    super(model);
  }

  /** Whether cut-off items show in full on hover (a flag only here). */
  public void setExpandableItemsEnabled(boolean enabled) {
    expandableItemsEnabled = enabled;
  }
}
