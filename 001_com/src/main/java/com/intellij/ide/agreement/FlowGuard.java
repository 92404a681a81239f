package com.intellij.ide.agreement;

/** The flow-guard array that this package's updater reads; it starts set, like the holders other classes keep. */
final class FlowGuard {
  private static String[] current = new String[0];

  static String[] current() {
    return current;
  }
}
