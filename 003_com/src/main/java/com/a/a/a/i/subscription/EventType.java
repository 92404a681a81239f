package com.a.a.a.i.subscription;

import com.plugin.core.common.ui.ActionContext;
import com.plugin.core.common.ui.subscription.Notice;
import com.vendor.plugin.core.Channel;

/** The keys of the cards' notices and of the context their actions run with. */
public final class EventType {
    public static final Env<Notice> ERROR = new Env<>();
    public static final Env<Notice> INFO = new Env<>();
    public static final Env<ActionContext> CONTEXT = new Env<>();
    /** The licence channel the licence list was read for. */
    public static final Env<Channel> CHANGED = new Env<>();

    private EventType() {
    }
}
