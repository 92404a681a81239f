package com.intellij.ide.remote;

/** Whether a plug-in may be used: the answer a gate reads for a plug-in. */
public interface PluginAccess {
}
