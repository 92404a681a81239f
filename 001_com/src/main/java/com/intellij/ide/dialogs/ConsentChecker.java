package com.intellij.ide.dialogs;

/** Answers a dialog's consent questions for its session, by reflective keys. */
public interface ConsentChecker {
}
