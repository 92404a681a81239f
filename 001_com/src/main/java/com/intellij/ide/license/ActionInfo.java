package com.intellij.ide.license;

/** The plug-in entry id under the name the licence store uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
