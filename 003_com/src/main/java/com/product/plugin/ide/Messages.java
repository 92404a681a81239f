package com.product.plugin.ide;

import java.text.MessageFormat;

/** Formats the licence messages' patterns with their arguments. */
public final class Messages {
  public static String format(String pattern, Object... args) {
    return MessageFormat.format(pattern, args);
  }
}
