package com.intellij.ide.remote;

/** A licence model that edits its own value; reached by reflective keys. */
public interface EditorService {
}
