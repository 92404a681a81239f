package com.intellij.ide.remote;

/** Asks a remote state handler for the value it creates. */
public final class RemoteFactory {
}
