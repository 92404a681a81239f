package com.intellij.ide.remote;

/** Asks a remote object's source for its key index. */
public final class Builder {
}
