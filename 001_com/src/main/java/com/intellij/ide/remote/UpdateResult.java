package com.intellij.ide.remote;

/** What the store's tracker answers when an entry's handler is updated: whether it changed. */
public interface UpdateResult {
}
