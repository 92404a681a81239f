package com.intellij.ide.dialogs;

/** The session a dialog works for (product, licence and consent state), read by reflective keys. */
public interface ClientContext {
}
