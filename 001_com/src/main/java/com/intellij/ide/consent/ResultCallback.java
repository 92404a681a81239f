package com.intellij.ide.consent;

import java.util.concurrent.CompletableFuture;

/** Completes the future of a feedback request with its result; called by a reflective key. */
final class ResultCallback {
  private final CompletableFuture future;

  ResultCallback(CompletableFuture future, long key) {
    this.future = future;
  }
}
