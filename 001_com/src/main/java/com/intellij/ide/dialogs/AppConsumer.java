package com.intellij.ide.dialogs;

import com.intellij.openapi.application.Application;

/** Work that {@link NotificationUtils#runWhenAppReady} hands the application once it is ready. */
public interface AppConsumer {
  void consume(Application application);
}
