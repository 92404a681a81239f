package com.intellij.ide.a.i.dispatch;

import com.jetbrains.srp.math.FlowFlags;

/** The licensing core's flag array under the names this package's callers use: the one FlowFlags holds. */
public final class Keys {
  public static String[] load() {
    return FlowFlags.current();
  }

  public static String[] flags() {
    return FlowFlags.current();
  }

  public static String[] current() {
    return FlowFlags.current();
  }
}
