package com.a.a.a.i.cards;

import com.intellij.util.ui.JBUI;

import javax.swing.JPanel;

/** A licence-dialog card bound to its model, of a given size; it builds its components on initComponents. */
abstract class BasePanel<T> extends JPanel {
  final T session;
  PanelSize panelSize = PanelSize.LARGE;

  BasePanel(T session) {
    this.session = session;
  }

  boolean isCompact() {
    return panelSize == PanelSize.COMPACT;
  }

  int getSideInset() {
    return JBUI.scale(panelSize.sideInset);
  }

  abstract void initComponents(long key);
}
