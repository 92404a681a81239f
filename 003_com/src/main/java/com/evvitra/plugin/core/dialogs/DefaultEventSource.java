package com.evvitra.plugin.core.dialogs;

/** The account's event source as the licence dialogs create it. */
public class DefaultEventSource extends EventSource {
    public DefaultEventSource() {
    }

    /** An event source for the host's context and the kind of update it serves (kept only as given). */
    public DefaultEventSource(Object context, com.a.a.a.jsonbind.UpdateRequest request) {
    }
}
