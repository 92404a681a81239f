package com.intellij.ide.a.i.dispatch;

import java.util.concurrent.CompletionStage;

/** A card that connects to its session and hears which features the session's client has. */
public interface ResultListener {
  CompletionStage<Void> connect();

  void notifyClient(String feature, long channelId, boolean value);

  boolean hasFeature(long channelId, String feature);

  boolean isActive(long channelId);
}
