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

    /** The licence value a card shows, and the descriptor it is for. */
    @SuppressWarnings("rawtypes")
    public static final Env<Event> EVENT = new Env<>();
    public static final Env<com.plugin.api.model.Descriptor> DESCRIPTOR = new Env<>();
    public static final Env<com.plugin.core.impl.model.PanelUpdate> PANEL_UPDATE = new Env<>();
    public static final Env<com.app.plugin.license.ui.ComponentSource> COMPONENT_SOURCE = new Env<>();

    private EventType() {
    }
}
