package com.jetbrains.srp.math;

/** The flag array SrpMath reads to pick its branches: null unless set. */
public final class FlowFlags {
  private static String[] current;

  public static void set(String[] flags) {
    current = flags;
  }

  public static String[] current() {
    return current;
  }
}
