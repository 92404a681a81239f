package com.intellij.ide.remote;

/** The kind of a session request, switched on by ordinal; its constants are not in this source (reached by look-up). */
public enum RequestKind {
}
