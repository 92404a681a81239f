package com.a.a.a.jsonbind;

import com.intellij.openapi.project.Project;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

/** Runs an action with a project once its future has it, on the application's executor; no project, no action. */
final class ModuleRegistry {
  private ModuleRegistry() {
  }

  static void runLater(Future<? extends Project> project, Consumer<? super Project> action) {
    AppExecutorUtil.getAppExecutorService().execute(() -> {
      try {
        action.accept(project.get());
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      } catch (ExecutionException | CancellationException e) {
        ReflectionFlags.logger.info("no project for the licence check: " + e);
      }
    });
  }
}
