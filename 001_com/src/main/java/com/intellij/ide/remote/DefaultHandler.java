package com.intellij.ide.remote;

/** The handler a session falls back on, over the session's connection (key split around it). */
public final class DefaultHandler implements RemoteHandler<Object> {
  private final RemoteConnection connection;
  private final long key;

  public DefaultHandler(char keyHigh, RemoteConnection connection, int keyMid, char keyLow) {
    this.connection = connection;
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
  }
}
