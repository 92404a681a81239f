package com.jetbrains.crypto.math;

/** The branch flags ModularSqrt reads: its full argument checks run while primary is 0 and secondary is not. */
public final class Flags {
    private static int primary;
    private static int secondary = 1;

    public static int primary() {
        return primary;
    }

    public static int secondary() {
        return secondary;
    }
}
