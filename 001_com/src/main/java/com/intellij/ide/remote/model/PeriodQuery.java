package com.intellij.ide.remote.model;

/** Asks for the period recorded under a name (key split around it). */
public final class PeriodQuery {
  private final long key;
  private final String name;

  public PeriodQuery(char keyHigh, int keyMid, String name, char keyLow) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.name = name;
  }
}
