package com.intellij.ide.a.i.dispatch;

/** A card that listens for its session's changes and refreshes itself. */
public interface ListenerType {
  void refresh();
}
