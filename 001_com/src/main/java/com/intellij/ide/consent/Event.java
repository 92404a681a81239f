package com.intellij.ide.consent;

/** An event a pending feedback request posts to its listeners. */
public interface Event {
}
