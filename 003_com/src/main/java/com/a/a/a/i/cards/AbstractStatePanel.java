package com.a.a.a.i.cards;

import javax.swing.JPanel;

/** A licence-dialog card bound to its model; the static key set is the cards' shared flag. */
abstract class AbstractStatePanel<T> extends JPanel {
  private static String[] keys;

  final T model;

  AbstractStatePanel(T model) {
    this.model = model;
  }

  static String[] controlKeys() {
    return keys;
  }

  abstract void updateCards(long key);
}
