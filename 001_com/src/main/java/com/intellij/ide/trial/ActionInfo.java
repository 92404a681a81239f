package com.intellij.ide.trial;

/** The plug-in entry id under the name the trial code uses: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
