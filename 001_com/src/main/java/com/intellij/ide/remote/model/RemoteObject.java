package com.intellij.ide.remote.model;

import java.util.Date;

/** A remote participant's state as the licensing core reads it; every member takes the caller's key. */
public interface RemoteObject {
  Credential getParticipant(long key);

  boolean isAvailable(long key);

  Date getStartedAt(long key);

  boolean submitEntry(char keyHigh, int keyMid, char keyLow, boolean enabled);

  Date getLastUpdated(long key);

  String getLabel(long key);

  boolean isRunning(long key);

  boolean isExpired(char keyHigh, int keyMid, char keyLow);

  boolean isClosed(long key);

  boolean isPending(char keyHigh, int keyMid, char keyLow);

  boolean isReady(long key);

  Date getDeadline(char keyHigh, int keyMid, char keyLow);
}
