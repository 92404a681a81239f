package com.intellij.ide.flow;

/** The plug-in entry id under the name the flow code uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
