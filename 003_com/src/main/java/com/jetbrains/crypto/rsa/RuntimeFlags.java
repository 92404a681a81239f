package com.jetbrains.crypto.rsa;

/** The branch flags RsaEngine reads: not active, and enabled once an engine is configured. */
public final class RuntimeFlags {
    private static boolean active;
    private static boolean enabled;

    public static boolean isActive() {
        return active;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }
}
