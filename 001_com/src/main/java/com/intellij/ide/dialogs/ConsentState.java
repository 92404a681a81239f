package com.intellij.ide.dialogs;

/** The consent state of a feedback channel, read by reflective keys. */
public interface ConsentState {
}
