package com.app.plugin.license;

/**
 * A product or plug-in whose licence is managed.
 */
public interface Channel {
  String getId();

  /** The value the licence records keep the channel under. */
  String getValue();

  /** Whether its licence may come from a licence server on a closed network (floating tickets). */
  boolean isClosed();

  /** Whether its licence may come from the open licence service (the user's account). */
  boolean isOpen();
}
