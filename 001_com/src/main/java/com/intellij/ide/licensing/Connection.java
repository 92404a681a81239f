package com.intellij.ide.licensing;

/** The licensing connection under the name the session manager uses: {@link com.intellij.ide.remote.Connection}. */
public interface Connection extends com.intellij.ide.remote.Connection {
}
