package com.intellij.ide.consent;

/** A listener of a pending feedback request, called by reflective keys. */
public interface Listener {
}
