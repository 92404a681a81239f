package com.intellij.ide.codewithme.ui;

/** A panel that shows a list of items and refreshes it on request. */
interface ItemListener {
  void refresh(long key);
}
