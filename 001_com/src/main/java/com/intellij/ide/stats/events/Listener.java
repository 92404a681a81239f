package com.intellij.ide.stats.events;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

/** The listener a logger keeps for one named event until it is cleared. */
final class Listener {
  private final EventLogger logger;
  private final EventGroup group;
  private final EventContext context;
  private final String externalTaskName;
  private final FusInputEvent event;

  Listener(EventLogger logger, EventGroup group, long key, EventContext context, String externalTaskName,
           FusInputEvent event) {
    this.logger = logger;
    this.group = group;
    this.context = context;
    this.externalTaskName = externalTaskName;
    this.event = event;
  }
}
