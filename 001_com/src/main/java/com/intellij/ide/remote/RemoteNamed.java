package com.intellij.ide.remote;

/** A remote value that answers with its name's sub-information. */
public interface RemoteNamed {
}
