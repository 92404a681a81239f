package com.evvitra.plugin.core.dialogs;

/**
 * Whether the account is logged in.
 */
public enum LoginState {
    LOGGED_IN,
    LOGGED_OUT;

    private static int[] flags;

    /** Sets the flag set the login flow reads. */
    public static void setFlags(int[] newFlags) {
        flags = newFlags;
    }
}
