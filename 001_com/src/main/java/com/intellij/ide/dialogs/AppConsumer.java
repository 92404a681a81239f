package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work that {@link NotificationUtils#runWhenAppReady} hands the application once it is ready. */
public interface AppConsumer {
  void activate(Application application);

  /** Called when the work cannot be handed on (key split in three). */
  default void handleFailure(char keyHigh, int keyMid, char keyLow) {
  }
}
