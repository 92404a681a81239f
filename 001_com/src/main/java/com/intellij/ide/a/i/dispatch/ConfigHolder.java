package com.intellij.ide.a.i.dispatch;

import com.jetbrains.srp.math.FlowFlags;

/** A subscription setting, its values static constants reached by look-up; and the flag array under this name. */
public final class ConfigHolder {
  public static String[] flags() {
    return FlowFlags.current();
  }
}
