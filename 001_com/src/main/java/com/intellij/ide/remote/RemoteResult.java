package com.intellij.ide.remote;

/** What a session's current handler reports. */
public interface RemoteResult {
}
