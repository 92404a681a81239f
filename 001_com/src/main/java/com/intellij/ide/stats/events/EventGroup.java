package com.intellij.ide.stats.events;

/** The group an event is logged under, read by reflective keys. */
public interface EventGroup {
}
