package com.intellij.ide.licensing;

/** The plug-in entry id under the name the licensing code uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
