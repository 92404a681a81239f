package com.app.ide.plugin;

/** The chooser's texts: formatted as the licence client formats them. */
public final class Messages {
  private Messages() {
  }

  public static String get(String pattern, Object... args) {
    return com.license.client.core.Messages.message(pattern, args);
  }
}
