package com.intellij.ide.dialogs;

/** The choice made in the exit dialog, read by reflective keys. */
public interface ExitDialogResult {
}
