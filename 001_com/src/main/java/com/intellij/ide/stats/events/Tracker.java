package com.intellij.ide.stats.events;

/** The duration tracker a logger keeps while tracking is on. */
final class Tracker {
  private final EventLogger logger;

  Tracker(EventLogger logger, long key) {
    this.logger = logger;
  }
}
