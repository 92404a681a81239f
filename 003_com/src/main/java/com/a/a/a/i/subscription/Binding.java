package com.a.a.a.i.subscription;

import com.evvitra.plugin.core.dialogs.EventSource;

/**
 * Ties a value store to the event source it listens to.
 */
public final class Binding {
    final SessionApi state;
    final EventSource source;

    public Binding(SessionApi state, EventSource source) {
        this.state = state;
        this.source = source;
    }
}
