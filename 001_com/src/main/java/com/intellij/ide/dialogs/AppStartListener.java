package com.intellij.ide.dialogs;

import com.intellij.ide.AppLifecycleListener;

/** Runs its runnable when the application has started. */
final class AppStartListener implements AppLifecycleListener {
  private final Runnable runnable;

  AppStartListener(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appStarted() {
    runnable.run();
  }
}
