package com.intellij.ide.stats.events;

/** The context an event is logged with, read by reflective keys. */
public interface EventContext {
}
