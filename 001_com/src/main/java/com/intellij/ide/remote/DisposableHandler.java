package com.intellij.ide.remote;

/** A handler that the session disposes of when another becomes current. */
public interface DisposableHandler {
}
