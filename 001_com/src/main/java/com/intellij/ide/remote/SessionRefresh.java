package com.intellij.ide.remote;

/** A scheduled refresh of the current licence: the manager that runs it, the licence and the interval. */
public final class SessionRefresh {
  private final long key;
  private final RemoteSessionManager manager;
  private final LicensedAsset current;
  private final long interval;

  public SessionRefresh(long key, RemoteSessionManager manager, LicensedAsset current, long interval) {
    this.key = key;
    this.manager = manager;
    this.current = current;
    this.interval = interval;
  }
}
