package com.intellij.ide.stats.events;

/**
 * The flow guard that EventLogger's readers test. It starts at 0, the branch under which they run their full path
 * (logging each selection, checking and releasing listeners and trackers, filling their messages); marker() is
 * non-zero while it is 0.
 */
final class FlowGuard {
  private static int current;

  static int current() {
    return current;
  }

  static int marker() {
    return current == 0 ? 72 : 0;
  }

  static void update(int state) {
    current = state;
  }
}
