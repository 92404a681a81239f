package com.intellij.ide.remote;

/** A remote value that is a point in time. */
public interface RemoteTimestamp {
}
