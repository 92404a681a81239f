package com.intellij.ide.remote;

/** A plug-in as the gate's host lists it; the session store's {@link PluginNode} is one. */
public interface PluginEntry {
}
