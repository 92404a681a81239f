package com.intellij.ide.dialogs;

import java.util.function.Consumer;

/** Hands a runnable to its consumer when run. */
final class ConsumerTask implements Runnable {
  private final Consumer consumer;
  private final Runnable runnable;

  ConsumerTask(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void run() {
    consumer.accept(runnable);
  }
}
