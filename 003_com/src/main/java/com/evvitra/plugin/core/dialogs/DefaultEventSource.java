package com.evvitra.plugin.core.dialogs;

/** The account's event source as the licence dialogs create it. */
public class DefaultEventSource extends EventSource {
}
