package com.intellij.ide.a.i.dispatch;

import com.jetbrains.srp.math.FlowFlags;

/**
 * A typed option key (its value read and written by look-up); and, under the names this package's callers use, the
 * licensing core's flag array, the one FlowFlags holds.
 */
public final class Keys<T> {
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
