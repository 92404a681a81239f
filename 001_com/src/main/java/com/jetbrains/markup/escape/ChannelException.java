package com.jetbrains.markup.escape;

/** A failure of the licence-server channel; its {@link #marker()} is the flow-guard value this package's codecs read. */
public class ChannelException extends Exception {
  public ChannelException(String message) {
    super(message);
  }

  public static String marker() {
    return FlowGuard.value();
  }
}
