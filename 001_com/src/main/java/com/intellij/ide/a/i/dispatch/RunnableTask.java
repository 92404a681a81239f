package com.intellij.ide.a.i.dispatch;

/** Task run by a runnable. */
record RunnableTask(Runnable task, String name) implements TaskHandle {
}
