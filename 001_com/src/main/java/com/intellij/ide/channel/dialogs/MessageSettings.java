package com.intellij.ide.channel.dialogs;

/** How a channel's messages are shown. */
public interface MessageSettings {
}
