package com.evvitra.plugin.core.dialogs;

/** The background request that opens the account's session (the account service runs it; it is not rebuilt here). */
public abstract class SessionService extends BackgroundTask {
    SessionService(DefaultEventSource eventSource) {
        super(eventSource);
    }
}
