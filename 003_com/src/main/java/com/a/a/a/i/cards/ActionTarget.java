package com.a.a.a.i.cards;

import com.a.a.a.i.subscription.Env;

/**
 * The licence server's answer for a card (for the licence chooser: the contact to ask for a licence). No licence
 * server can be had here, so every check is refused: there is never an answer.
 */
final class ActionTarget {
  private ActionTarget() {
  }

  static Object resolve(Env<?> key, long slot) {
    return null;
  }
}
