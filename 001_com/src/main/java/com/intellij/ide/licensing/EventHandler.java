package com.intellij.ide.licensing;

/** The event handler under the name the project session uses: {@link com.intellij.ide.remote.EventHandler}. */
public interface EventHandler extends com.intellij.ide.remote.EventHandler {
}
