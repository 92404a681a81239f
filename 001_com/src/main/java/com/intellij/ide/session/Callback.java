package com.intellij.ide.session;

/** A session's callback under the name the session code uses: {@link com.intellij.ide.licensing.Callback}. */
public interface Callback extends com.intellij.ide.licensing.Callback {
}
