package com.intellij.ide.remote;

/** Asks a remote object's source for its sub-information. */
public final class RemoteRequest {
}
