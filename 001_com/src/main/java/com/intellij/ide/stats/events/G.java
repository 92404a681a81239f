package com.intellij.ide.stats.events;

/** The result value that {@code com.intellij.ide.a.i.s} reads from its result constants. */
public class G {
}
