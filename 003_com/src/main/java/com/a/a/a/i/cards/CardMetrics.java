package com.a.a.a.i.cards;

/** The licence cards' shared sizes, in unscaled pixels. */
final class CardMetrics {
  private CardMetrics() {
  }

  /** The space above a card's content. */
  static int topInset() {
    return 20;
  }
}
