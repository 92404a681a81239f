package com.product.plugin.core;

// A flag holder: getFlags() answers the flags set for this context. They start set, so that
// UsageEventLogger.recordEvent leaves UsageCollector's flags null, the branch under which each event is logged.
public class AppContext {
  private static int[] flags = new int[0];

  public static int[] getFlags() {
    return flags;
  }
}
