package com.plugin.core.common.ui.subscription;

import com.plugin.core.common.ui.ActionContext;

import java.util.function.Consumer;

/** One action of a notice: its link text and what it does with the action context. */
public final class NoticeAction {
    private final String text;
    private final Consumer<ActionContext> handler;

    public NoticeAction(String text, Consumer<ActionContext> handler) {
        this.text = text;
        this.handler = handler;
    }

    public String getText() {
        return text;
    }

    public Consumer<ActionContext> getHandler() {
        return handler;
    }
}
