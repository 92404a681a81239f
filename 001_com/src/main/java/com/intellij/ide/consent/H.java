package com.intellij.ide.consent;

/** A consent phase value, compared by identity. */
public interface H {
}
