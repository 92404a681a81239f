package com.a.a.a.jsonbind;

/** The guard array that ReflectionHandler reads: set, so its full branches run. */
public final class ReflectionFlags {
  private static final int[] flags = new int[0];

  public static int[] current() {
    return flags;
  }
}
