package com.a.a.a.jsonbind;

/** The guard array that License2 reads: set, so its full checks run. */
public final class RuntimeFlags {
  private static final int[] flags = new int[0];

  public static int[] current() {
    return flags;
  }
}
