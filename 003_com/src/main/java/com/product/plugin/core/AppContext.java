package com.product.plugin.core;

// A flag holder: getFlags() answers the flags set for this context, or null.
public class AppContext {
  private static int[] flags;

  public static int[] getFlags() {
    return flags;
  }
}
