package com.intellij.ide.channel;

/** The plug-in entry id under the name the message channels use: {@link com.intellij.ide.remote.ActionInfo}. */
public interface ActionInfo extends com.intellij.ide.remote.ActionInfo {
}
