package com.intellij.ide.dialogs;

/** The account's event source under the name the session code uses: {@link com.evvitra.plugin.core.dialogs.EventSource}. */
public class EventSource extends com.evvitra.plugin.core.dialogs.EventSource {
}
