package com.intellij.ide.remote;

/** A plug-in entry that holds further entries. */
public interface CompositeNode extends PluginNode {
}
