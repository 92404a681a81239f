package com.a.a.a.i.cards;

import javax.swing.JPanel;

/**
 * A licence-dialog card bound to its model; the static key set is the cards' shared flag. It starts set, the branch
 * under which CardViewPanel adds its logged-in and logged-out cards, reads each event's login state and checks its
 * state listener (null casts the event itself to a state).
 */
abstract class AbstractStatePanel<T> extends JPanel {
  private static String[] keys = new String[0];

  final T model;

  AbstractStatePanel(T model) {
    this.model = model;
  }

  static String[] controlKeys() {
    return keys;
  }

  abstract void updateCards(long key);
}
