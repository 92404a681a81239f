package com.intellij.ide.remote;

/** The licensing core's flag array under the names these callers use: the one {@link RemoteRuntimeInfo} reads. */
public final class StringTable {
  public static String[] getTable() {
    return RemoteRuntimeInfo.flags();
  }

  public static String[] getFlags() {
    return RemoteRuntimeInfo.flags();
  }

  public static String[] flags() {
    return RemoteRuntimeInfo.flags();
  }

  public static String[] markers() {
    return RemoteRuntimeInfo.flags();
  }
}
