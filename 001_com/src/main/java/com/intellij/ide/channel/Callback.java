package com.intellij.ide.channel;

/** An agent's callback for one action: the action it belongs to. */
public interface Callback {
  ActionInfo getInfo(long key);
}
