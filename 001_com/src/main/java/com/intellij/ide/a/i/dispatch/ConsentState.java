package com.intellij.ide.a.i.dispatch;

/** Keeps a consent's state: it filters the consent items and hears of changes. */
public interface ConsentState {
  void applyFilter(ConsentItem existingItem, char keyHigh, boolean flags, int keyMiddle, char keyLow);

  void notifyChanged(long key);
}
