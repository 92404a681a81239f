package com.intellij.ide.remote;

/** Describes a plug-in entry to its caller: its id, its handler and its two flags (key split around them). */
public final class Callback implements com.intellij.ide.licensing.Callback {
  private final long key;
  private final ActionInfo id;
  private final Handler handler;
  private final boolean tracked;
  private final boolean enabled;

  public Callback(ActionInfo id, Handler handler, boolean tracked, char keyHigh, int keyMid, boolean enabled, char keyLow) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.id = id;
    this.handler = handler;
    this.tracked = tracked;
    this.enabled = enabled;
  }

  public Callback(long key, ActionInfo id) {
    this.key = key;
    this.id = id;
    this.handler = null;
    this.tracked = false;
    this.enabled = false;
  }
}
