package com.plugin.core.common.ui.subscription;

import java.util.List;

/** A message for the cards' banner, with its actions, and whether the user may close it. */
public final class Notice {
    private final String message;
    private final List<NoticeAction> actions;
    private final boolean closeable;

    public Notice(String message, List<NoticeAction> actions, boolean closeable) {
        this.message = message;
        this.actions = actions;
        this.closeable = closeable;
    }

    public String getMessage() {
        return message;
    }

    public List<NoticeAction> getActions() {
        return actions;
    }

    public boolean isCloseable() {
        return closeable;
    }
}
