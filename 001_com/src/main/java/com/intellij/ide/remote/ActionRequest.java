package com.intellij.ide.remote;

/** A request the session manager resolves; reached by reflective keys. */
public interface ActionRequest {
}
