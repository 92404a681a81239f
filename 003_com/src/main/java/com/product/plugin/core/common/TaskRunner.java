package com.product.plugin.core.common;

// Runs a task for a caller that passes its key along.
public class TaskRunner {
  public static void run(long key, Runnable task) {
    task.run();
  }
}
