package com.evvitra.plugin.core.dialogs;

/** A running login request that can be asked whether it is over and be cancelled. */
public interface Authorizer {
    boolean isFinished(char keyHigh, int keyMid, char keyLow);

    void cancel(char keyHigh, int keyMid, char keyLow);

    /** Whether the request is over. */
    default boolean check(char keyHigh, int keyMid, char keyLow) {
        return isFinished(keyHigh, keyMid, keyLow);
    }
}
