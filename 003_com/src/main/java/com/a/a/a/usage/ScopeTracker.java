package com.a.a.a.usage;

import com.intellij.internal.statistic.eventLog.events.FusInputEvent;

// Holds the usage logger of the current dialog scope; flush() ends the scope.
public class ScopeTracker {
  private static ScopeTracker instance;

  private final UsageEventLogger logger = new UsageEventLogger();

  public static synchronized ScopeTracker getInstance() {
    if (instance == null) {
      instance = new ScopeTracker();
    }
    return instance;
  }

  public static synchronized void flush() {
    instance = null;
  }

  public void logEvent(long key, DialogId dialog, ScreenType screen) {
    logger.logWithDetail(screen, dialog, key);
  }

  public void logInputEvent(char kind, int operation, char status, DialogId dialog, ScreenType screen, String extraValue, FusInputEvent inputEvent) {
    logger.recordEvent(kind, operation, status, screen, dialog, extraValue, inputEvent);
  }

  public void record(char kind, int operation, char status, ScreenType screen, DialogId dialog, String extraValue, FusInputEvent inputEvent) {
    logger.recordEvent(kind, operation, status, screen, dialog, extraValue, inputEvent);
  }

  /** Ends the current scope. */
  public void reset() {
    flush();
  }

  public void beginActivation() {
    logger.startSession();
  }
}
