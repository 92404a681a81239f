package com.intellij.ide.remote;

import com.intellij.ide.channel.Callback;
import com.intellij.ide.channel.Channel;

import java.util.Collection;

/** A registered agent: its callbacks (the primary one first) and the message channel it delegates to. */
public interface Agent {
  /** The licensing core's flag array, as this package's callers read it. */
  static String[] flags() {
    return RemoteRuntimeInfo.flags();
  }

  Collection<? extends Callback> getCallbacks(char keyHigh, int keyMid, char keyLow);

  Callback getPrimaryCallback(char keyHigh, int keyMid, char keyLow);

  Channel getDelegate(long key);
}
