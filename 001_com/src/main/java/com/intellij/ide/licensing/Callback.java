package com.intellij.ide.licensing;

/** A session's callback for its licence, as the licensing code reads it; {@link com.intellij.ide.remote.Callback} is one. */
public interface Callback {
}
