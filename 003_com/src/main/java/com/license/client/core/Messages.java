package com.license.client.core;

import java.text.MessageFormat;

/** Formats the licence client's message patterns with their arguments. */
public final class Messages {
  public static String message(String pattern, Object... args) {
    return MessageFormat.format(pattern, args);
  }
}
