package com.intellij.ide.remote;

/** The context a session store reports its events to; members reached by reflective keys. */
public interface EventHandler {
}
