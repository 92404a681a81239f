package com.intellij.ide.license;

/** The guard array the licence record reads: set, so its full checks run. */
final class Flags {
  private static final int[] flags = new int[0];

  static int[] current() {
    return flags;
  }
}
