package com.intellij.ide.remote;

/** A plug-in entry's handler; it hands out its account model, reached by reflective keys. */
public interface Handler {
}
