package com.intellij.ide.remote;

/** One of a session's handlers; the session switches between them and reaches their members by look-up. */
public interface RemoteHandler<T> {
}
