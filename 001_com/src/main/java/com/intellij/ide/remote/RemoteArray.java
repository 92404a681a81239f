package com.intellij.ide.remote;

/** A confirmation that carries the paid state of its plug-ins. */
public interface RemoteArray {
}
