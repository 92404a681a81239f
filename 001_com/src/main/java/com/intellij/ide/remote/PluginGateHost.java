package com.intellij.ide.remote;

/** The host a plug-in gate asks: the plug-ins it knows and their entries; reached by reflective keys. */
public interface PluginGateHost {
}
