package com.a.a.a.i.cards;

/** The width class of a card: a large one, or a compact one with narrower insets. */
enum PanelSize {
  LARGE(24),
  COMPACT(16);

  final int sideInset;

  PanelSize(int sideInset) {
    this.sideInset = sideInset;
  }
}
