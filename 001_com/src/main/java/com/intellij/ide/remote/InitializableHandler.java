package com.intellij.ide.remote;

/** A handler that the session initialises with its presentation when it becomes current. */
public interface InitializableHandler {
}
