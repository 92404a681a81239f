package com.intellij.ide.a.i.dispatch;

/** The model of an invite card: starts and stops the session and reports its events, by reflective keys. */
public interface ActionListener2 {
  /** Starts the session the card invites to. */
  void start();
}
