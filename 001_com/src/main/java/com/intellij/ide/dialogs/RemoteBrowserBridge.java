package com.intellij.ide.dialogs;

import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.remote.ActionInfo;

/** Opens a card's links in the browser for a session, for the event it waits for (members reached by reflective keys). */
public final class RemoteBrowserBridge {
  private final long key;
  private final PendingEvent pending;
  private final ClientContext context;
  private final ActionInfo action;

  public RemoteBrowserBridge(long key, PendingEvent pending, ClientContext context, ActionInfo action) {
    this.key = key;
    this.pending = pending;
    this.context = context;
    this.action = action;
  }
}
