package com.intellij.ide.remote;

/** Marks a handler that loads its plug-in without a restart. */
public interface DynamicHandlerMarker {
}
