package com.intellij.ide.remote;

/** Asks an event source for its default data. */
public final class DefaultEventData {
}
