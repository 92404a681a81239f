package com.intellij.ide.remote.dialogs;

/** The detailed description a session proxy shows; read by reflective keys. */
public interface Presenter {
}
