package com.intellij.ide.remote;

/** Identifies a plug-in entry in the session code's maps; its members are reached by reflective keys. */
public interface ActionInfo {
}
