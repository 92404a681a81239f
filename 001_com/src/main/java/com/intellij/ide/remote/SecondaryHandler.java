package com.intellij.ide.remote;

/** One of the four handlers a session starts with, over the session's connection and flags. */
public final class SecondaryHandler implements RemoteHandler<Object> {
  private final RemoteConnection connection;
  private final RemoteRuntimeInfo runtimeInfo;
  private final long key;

  public SecondaryHandler(RemoteConnection connection, RemoteRuntimeInfo runtimeInfo, long key) {
    this.connection = connection;
    this.runtimeInfo = runtimeInfo;
    this.key = key;
  }
}
