package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

/** An invite card bound to its model; the flow-key array its subclasses read starts unset. */
abstract class BaseInvitePanel<T> extends JPanel {
  private static String[] flowKeys;
  final T model;

  BaseInvitePanel(long key, T model) {
    this.model = model;
  }

  static String[] flowKeys() {
    return flowKeys;
  }

  /** Called when the card's model has changed. */
  abstract void onUpdate(long key);
}
