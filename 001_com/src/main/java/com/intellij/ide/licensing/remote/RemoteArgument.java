package com.intellij.ide.licensing.remote;

/** An empty argument handed to a reflective call on a {@link RemoteObject}. */
public final class RemoteArgument {
}
