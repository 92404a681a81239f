package com.intellij.ide.a.i.dispatch;

import com.jetbrains.srp.math.FlowFlags;

/** The licensing core's flag array under the name the survey code uses: the one FlowFlags holds. */
public final class Markers {
  public static String[] current() {
    return FlowFlags.current();
  }
}
