package com.intellij.ide.remote.model;

/** Base of the remote participants' states; its subclasses hold their fields and reach them by look-up. */
public abstract class BaseRemoteState {
}
