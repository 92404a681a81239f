package com.app.core.license.text;

import java.text.MessageFormat;

/** Formats a licence message pattern with one argument. */
public final class MessageFormatter {
  public static String format(char keyHigh, String pattern, int keyMiddle, String argument, char keyLow) {
    return MessageFormat.format(pattern, argument);
  }
}
