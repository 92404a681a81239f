package com.intellij.ide.remote;

import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.Connection;

/** A project session's client connection: the plug-in entry, the session token, the key and the id flags. */
public final class ListenerListImpl implements Connection {
  private final ActionInfo actionInfo;
  private final String token;
  private final long key;
  private final int idFlags;

  public ListenerListImpl(ActionInfo actionInfo, String token, long key, int idFlags) {
    this.actionInfo = actionInfo;
    this.token = token;
    this.key = key;
    this.idFlags = idFlags;
  }
}
