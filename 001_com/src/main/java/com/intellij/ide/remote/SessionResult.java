package com.intellij.ide.remote;

/** What the licence server answered for a session request. */
public interface SessionResult {
}
