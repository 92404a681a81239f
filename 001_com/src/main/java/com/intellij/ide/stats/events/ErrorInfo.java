package com.intellij.ide.stats.events;

/** The error an event describes, read by reflective keys. */
public interface ErrorInfo {
}
