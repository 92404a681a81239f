package com.a.a.a.usage;

// A dialog session of a usage logger: its stop, activity and end are logged.
class UsageSession {
  private final UsageEventLogger logger;

  UsageSession(UsageEventLogger logger) {
    this.logger = logger;
  }

  void stop() {
    logger.logStop(0L);
  }

  void setActive(boolean active) {
    logger.logToggle(active, 0L);
  }

  void end() {
    logger.logDismiss(0L);
  }

  void close(boolean interactive, long key) {
    if (interactive) {
      logger.logDismiss(key);
    } else {
      logger.logStop(key);
    }
  }
}
