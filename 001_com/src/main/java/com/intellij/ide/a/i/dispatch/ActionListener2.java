package com.intellij.ide.a.i.dispatch;

/** The model of an invite card, a content builder that listens for its card's actions: starts and stops the session and
 * reports its events, by reflective keys. */
public interface ActionListener2 extends ContentBuilder {
  /** Starts the session the card invites to. */
  void start();
}
