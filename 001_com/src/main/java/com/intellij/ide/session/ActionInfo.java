package com.intellij.ide.session;

/** The plug-in entry id under the name the session code uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
