package com.intellij.ide.remote;

import com.jetbrains.srp.math.FlowFlags;

/** The flag array MachineIdCollector reads to pick its branches: the one FlowFlags holds. */
public final class RemoteRuntimeInfo {
  public static String[] flags() {
    return FlowFlags.current();
  }
}
