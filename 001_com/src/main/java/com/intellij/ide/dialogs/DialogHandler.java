package com.intellij.ide.dialogs;

/** Shows the dialogs of a session. */
public interface DialogHandler {
  void show(ClientContext context, long key);
}
