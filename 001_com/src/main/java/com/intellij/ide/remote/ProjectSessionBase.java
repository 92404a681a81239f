package com.intellij.ide.remote;

import com.intellij.ide.licensing.Channel;
import com.intellij.ide.licensing.EventHandler;
import kotlinx.coroutines.Deferred;

/** Base of a remote project session ({@link RemoteProjectSession}); its members take the caller's key. */
public abstract class ProjectSessionBase {
  protected ProjectSessionBase(char keyHigh, int keyMid, ValueHolder holder, char keyLow) {
  }

  protected abstract boolean isFeatureEnabled(char keyHigh, int keyMid, char keyLow);

  public abstract Channel getContext(long key);

  public abstract Callback getHolder(char keyHigh, int keyMid, char keyLow);

  public abstract String getName(char keyHigh, int keyMid, char keyLow);

  public abstract com.intellij.ide.licensing.Connection getClientSession(long key);

  protected abstract boolean isReady(long key);

  public abstract void connect(char keyHigh, int keyMid, char keyLow, EventHandler listener);

  protected abstract void reportFailure(long key);

  protected abstract void reportSuccess(long key);

  /** The base session's own preparation is not recovered: it refuses rather than report a session ready. */
  public Deferred prepareSession(long key) {
    throw new UnsupportedOperationException("project session preparation is not available");
  }

  protected void reset(long key) {
  }
}
