package com.intellij.ide.remote;

/** The licence dialog's handler: it fetches licences and holds the notifier and offer presenter; reached by reflective keys. */
public interface FocusHandler {
}
