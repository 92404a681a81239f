package com.intellij.ide.a.i.dispatch;

import com.jetbrains.srp.math.FlowFlags;

/** The licensing core's flag array under the name the registries use: the one FlowFlags holds. */
public final class Guard {
  public static String[] state() {
    return FlowFlags.current();
  }
}
