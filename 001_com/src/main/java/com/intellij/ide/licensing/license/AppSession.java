package com.intellij.ide.licensing.license;

/** A project session's application name, with the caller's key. */
public final class AppSession {
  private final String name;
  private final long key;

  public AppSession(String name, long key) {
    this.name = name;
    this.key = key;
  }
}
