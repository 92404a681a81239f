package com.intellij.ide.a.i.dispatch;

/** A registry that refreshes its subscriptions (key split in three). */
public interface Subscriber {
  void refresh(char high, int mid, char low);
}
