package com.jetbrains.markup.escape;

/** The flow-guard value that this package's parsers read; it starts as "", like the holders other classes keep. */
final class FlowGuard {
  private static String value = "";

  static String value() {
    return value;
  }
}
