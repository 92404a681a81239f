package com.intellij.ide.a.i.dispatch;

import java.util.concurrent.CompletionStage;

/** Calls a session gets from the flow that runs it. */
interface SessionCallbacks {
  CompletionStage<Void> start();

  void onStop();

  void onPause();

  void onReady();

  void onError(char i, int j, char message);

  void onResume();

  void onDispose(long seed);

  void onMessage(long parentId);
}
