package com.intellij.ide.a.i.dispatch;

/** A flag a registry forwards to its listeners. */
public interface Flag {
}
