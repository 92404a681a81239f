package com.intellij.ide.remote;

/** Base of the session stores: the base name they store under (the flags they read, the subclass holds). */
public abstract class AbstractSessionStore {
  protected final String baseName;

  protected AbstractSessionStore(RemoteRuntimeInfo runtimeInfo, String baseName) {
    this.baseName = baseName;
  }
}
