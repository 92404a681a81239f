package com.intellij.ide.consent;

import java.util.concurrent.CompletableFuture;

/** Completes the future of a feedback request with the result it is told. */
final class ResultCallback implements Listener {
  private final CompletableFuture future;

  ResultCallback(CompletableFuture future, long key) {
    this.future = future;
  }

  @Override
  public void resultReceived(Object result) {
    future.complete(result);
  }
}
