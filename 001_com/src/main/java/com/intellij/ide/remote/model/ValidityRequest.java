package com.intellij.ide.remote.model;

import java.util.Date;

/** Asks whether an entry is valid: its name, the period it covers and whether it is enabled (key split around them). */
public final class ValidityRequest {
  private final long key;
  private final String name;
  private final Date start;
  private final Date end;
  private final boolean enabled;

  public ValidityRequest(char keyHigh, String name, int keyMid, Date start, Date end, boolean enabled, char keyLow) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.name = name;
    this.start = start;
    this.end = end;
    this.enabled = enabled;
  }
}
