package com.evvitra.plugin.core;

/** The plug-in core's current state; none exists until the account service (not rebuilt here) starts it. */
public final class CoreState {
    private static volatile CoreState current;

    public static CoreState getCurrent() {
        return current;
    }
}
