package com.intellij.ide.dialogs;

/** Binds a consent panel's actions to the dialog that shows it, by reflective keys. */
public interface ActionBinder {
}
