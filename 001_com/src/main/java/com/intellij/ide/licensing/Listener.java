package com.intellij.ide.licensing;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.remote.SessionException;

/** Hears of the licence session: one to handle, one to store, and the current one. */
public interface Listener {
  void handleSession(ButtonModel session, long key) throws SessionException;

  void storeSession(ButtonModel session, long key);

  ButtonModel getCurrentSession();
}
