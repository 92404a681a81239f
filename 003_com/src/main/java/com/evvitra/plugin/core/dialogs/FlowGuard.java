package com.evvitra.plugin.core.dialogs;

/**
 * The flag set that this package's login tasks read. It starts set, the branch under which FutureTask runs its full
 * path: runTask reports progress and hands each result to its listeners, and submit and cancel cancel the running
 * request (null skips all three).
 */
final class FlowGuard {
    private static int[] flags = new int[0];

    static int[] flags() {
        return flags;
    }
}
