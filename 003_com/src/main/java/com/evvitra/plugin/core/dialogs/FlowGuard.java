package com.evvitra.plugin.core.dialogs;

/** The flag set that this package's login tasks read. */
final class FlowGuard {
    private static int[] flags;

    static int[] flags() {
        return flags;
    }
}
