package com.intellij.ide.remote;

/** One of the four handlers a session starts with, over the session's connection and flags. */
public class ActivityHandler implements DisposableHandler, InitializableHandler, RemoteHandler<Object> {
  private final RemoteConnection connection;
  private final RemoteRuntimeInfo runtimeInfo;
  private final long key;

  public ActivityHandler(RemoteConnection connection, RemoteRuntimeInfo runtimeInfo, long key) {
    this.connection = connection;
    this.runtimeInfo = runtimeInfo;
    this.key = key;
  }
}
