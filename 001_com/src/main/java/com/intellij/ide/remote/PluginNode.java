package com.intellij.ide.remote;

/** A plug-in entry the session store keeps by its {@link ActionInfo}; members reached by reflective keys. */
public interface PluginNode extends PluginEntry {
}
