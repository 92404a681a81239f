package com.intellij.ide.a.i.dispatch;

/** Holds the event a handler is matched against. */
public interface EventHolder {
}
