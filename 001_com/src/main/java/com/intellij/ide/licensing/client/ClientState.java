package com.intellij.ide.licensing.client;

/** A session's licence state; its values are static constants reached by look-up. */
public interface ClientState {
}
