package com.a.a.a.i.cards;

/** The cards' switch table over {@link PanelSize}: the case number of each size. */
final class PanelSizeSwitch {
  static final int[] ordinals = new int[PanelSize.values().length];

  static {
    ordinals[PanelSize.LARGE.ordinal()] = 1;
    ordinals[PanelSize.COMPACT.ordinal()] = 2;
  }

  private PanelSizeSwitch() {
  }
}
