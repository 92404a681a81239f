package com.intellij.ide.a.i.dispatch;

/** The sharing session an access-request banner is about; the banner also reads it as its card's state. */
public interface SharingSession extends CardState {
  /** Approves the pending access request. */
  void approve();
}
