package com.intellij.ide.remote;

/** A remote value that answers with its state's sub-information. */
public interface RemoteStateHandler {
}
