package com.intellij.ide.remote;

import com.intellij.account.ui.ButtonModel;

/** A licence key bundled with a plug-in: where it came from, its version, names and account (key split among them). */
public final class BundledPlugin implements ButtonModel {
  private final long key;
  private final String source;
  private final long major;
  private final String name;
  private final String origin;
  private final int job;
  private final String epoch;
  private final String account;
  private final String src;

  public BundledPlugin(String source, char keyHigh, long major, String name, String origin, int job, int keyMid,
                       String epoch, char keyLow, String account, String src) {
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    this.source = source;
    this.major = major;
    this.name = name;
    this.origin = origin;
    this.job = job;
    this.epoch = epoch;
    this.account = account;
    this.src = src;
  }
}
