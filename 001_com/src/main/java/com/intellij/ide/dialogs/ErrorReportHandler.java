package com.intellij.ide.dialogs;

import com.intellij.ide.channel.Channel;

/** The channel of default messages, used where no agent's channel claims an action. */
public interface ErrorReportHandler extends Channel {
}
