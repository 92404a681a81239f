package com.intellij.ide.a.i.dispatch;

/** Named action run as a task. */
record NamedRunnable(Runnable action, String name) implements TaskHandle {
}
