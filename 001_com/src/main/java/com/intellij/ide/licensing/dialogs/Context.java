package com.intellij.ide.licensing.dialogs;

import com.intellij.ide.licensing.Channel;
import com.intellij.ide.licensing.license.AppSession;

/** A project session's context: its application session, with the caller's key split around it. */
public final class Context implements Channel {
  private final long key;
  private final AppSession session;

  public Context(char keyHigh, int keyMid, char keyLow, AppSession session) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.session = session;
  }
}
