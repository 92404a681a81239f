package com.intellij.ide.platform;

/** The plug-in entry id under the name the platform code uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
