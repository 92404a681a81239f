package com.app.plugin.core;

/** The event a licence refresh completes with (handed to the licence manager when a flush ends). */
public interface LicenseEvent {
  /** The licence state changed; it asks nothing more of its receiver. */
  LicenseEvent STATE_CHANGED = () -> { };

  void handle();
}
