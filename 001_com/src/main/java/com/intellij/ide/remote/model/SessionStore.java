package com.intellij.ide.remote.model;

import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.remote.ActionInfo;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.Handler;

import java.util.Collection;

/** A store of plug-in entries by their {@link ActionInfo}; every member takes the caller's key. */
public interface SessionStore {
  ActionInfo findKey(long key);

  EventSource getSettings(long key);

  ActionInfo lookupKey(long key);

  Collection collectValues(long key);

  Callback createDescriptor(char keyHigh, int keyMiddle, ActionInfo id, char keyLow);

  boolean isEligible(ActionInfo id, long key);

  Collection findItems(long key, ActionInfo id);

  String getLabel(ActionInfo id);

  Callback createDescriptorFor(ActionInfo id, long key, Handler handler);

  void refreshItems(char keyHigh, ActionInfo id, int keyMiddle, char keyLow);

  void scheduleRefresh(char keyHigh, boolean force, int keyMiddle, char keyLow);
}
