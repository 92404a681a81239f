package com.intellij.ide.stats.events;

/** The service or session state an event names as its source, read by reflective keys. */
public interface ServiceRef {
}
