package com.intellij.ide.remote;

import com.jetbrains.srp.math.FlowFlags;

/** The flag array the licensing core reads to pick its branches: the one FlowFlags holds. */
public final class RemoteRuntimeInfo {
  public static String[] flags() {
    return FlowFlags.current();
  }

  public static String[] getFlags() {
    return flags();
  }

  public static String[] flowGuard() {
    return flags();
  }

  public static String[] controlFlags() {
    return flags();
  }
}
