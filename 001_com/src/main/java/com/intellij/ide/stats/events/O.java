package com.intellij.ide.stats.events;

/** A usage-event value passed on by reflection. */
public interface O {
}
