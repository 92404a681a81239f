package com.intellij.ide.consent;

import com.intellij.ide.dialogs.ConsentState;
import com.jetbrains.markup.escape.RemoteFactory;

import java.util.concurrent.CompletableFuture;

/** A pending feedback request: started, awaited and disposed by the session code; its listeners hear its events. */
public interface PendingEvent {
  CompletableFuture getFuture(char keyHigh, int keyMid, char keyLow);

  void initialize(char keyHigh, int keyMid, RemoteFactory factory, char keyLow);

  void startAsync(boolean enabled, long key, String text);

  void dispose(long key);

  BuildFlags getFlags(long key);

  ConsentState getChannel(char keyHigh, int keyMid, char keyLow);

  void add(long key, Listener listener);

  void register(char keyHigh, int keyMid, Listener listener, char keyLow);

  void post(Event event, char keyHigh, int keyMid, char keyLow);

  void send(char keyHigh, int keyMid, char keyLow, Event event);
}
