package com.intellij.ide.remote;

import com.intellij.ide.licensing.Connection;

/** Handles a licence session over its connection, with the flag array it reads (key split around them). */
public final class SessionHandler {
  private final long key;
  private final StringTable strings;
  private final Connection connection;

  public SessionHandler(char keyHigh, int keyMid, StringTable strings, Connection connection, char keyLow) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.strings = strings;
    this.connection = connection;
  }
}
