package com.intellij.ide.remote;

/** The connection a session's handlers run over; its members are reached by look-up alone. */
public interface RemoteConnection extends Connection {
}
