package com.a.a.a.usage;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

// A recorded screen event that is later completed (the user went on) or closed.
class PendingEvent {
  private final UsageEventLogger logger;
  private final ScreenType screenType;
  private final DialogId dialogId;

  PendingEvent(UsageEventLogger logger, ScreenType screenType, DialogId dialogId, String extraValue, FusInputEvent inputEvent) {
    this.logger = logger;
    this.screenType = screenType;
    this.dialogId = dialogId;
  }

  void complete() {
    logger.logWithDetail(screenType, dialogId, 0L);
  }

  void close(char kind, boolean finishCurrent, int id, char status) {
    if (finishCurrent) {
      logger.logClose(kind, id, status);
    } else {
      logger.logExit(kind, id, status);
    }
  }
}
