package com.intellij.ide.a.i.dispatch;

/** An action offered with a survey's message. */
public interface MessageAction {
}
