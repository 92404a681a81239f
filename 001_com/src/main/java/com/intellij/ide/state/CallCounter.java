package com.intellij.ide.state;

/** Counts the calls that SrpMath makes on its flagged branch. */
public final class CallCounter {
  private static int count;

  public static int getCount() {
    return count;
  }

  public static void setCount(int count) {
    CallCounter.count = count;
  }
}
