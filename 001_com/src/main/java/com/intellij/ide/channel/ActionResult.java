package com.intellij.ide.channel;

/** What a channel answers when an action is invoked for a result. */
public interface ActionResult {
}
