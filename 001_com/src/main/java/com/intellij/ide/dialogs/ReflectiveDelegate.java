package com.intellij.ide.dialogs;

/** The consent checker that asks the dialog's own session. */
final class ReflectiveDelegate implements ConsentChecker {
  private final ClientContext session;

  ReflectiveDelegate(long key, ClientContext session) {
    this.session = session;
  }
}
